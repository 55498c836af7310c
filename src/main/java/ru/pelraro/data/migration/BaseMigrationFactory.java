/*
 * Holds the app Context for subclasses that build the single Migration covering a whole version
 * span, which MailOrmLiteSqliteOpenHelper.onUpgrade asks for.
 */
package ru.pelraro.data.migration;

import android.content.Context;

/**
 * Makes the migration that takes a database from one version to another.
 */
public abstract class BaseMigrationFactory {

    private final Context context;

    public BaseMigrationFactory(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    public abstract Migration createMigration(int oldVersion, int newVersion) throws IllegalArgumentException;
}
