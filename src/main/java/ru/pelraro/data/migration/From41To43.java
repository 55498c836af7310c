/*
 * Upgrades from 41 to 43 in one step by running From41To42 and then From42To43 on the same
 * database.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Shortcut from 41 to 43: runs the two single steps it replaces, so it leaves the same schema.
 */
public class From41To43 extends MigrationWithContext implements Migration {

    public From41To43(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        // From41To42 runs first; From42To43's migrate is empty, so the result is exactly what
        // From41To42 leaves.
        new From41To42(getContext()).migrate(database);
        new From42To43().migrate(database);
    }
}
