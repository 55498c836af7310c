/*
 * Gives a step the app Context; it does not implement Migration, so each subclass declares that as
 * well.
 */
package ru.pelraro.data.migration;

import android.content.Context;

/**
 * A migration that also needs the app context (preferences, accounts, files).
 */
public abstract class MigrationWithContext {

    private final Context context;

    protected MigrationWithContext(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }
}
