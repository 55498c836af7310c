/*
 * Runs a list of migrations against one database one after another, in the order they were given
 * or added. With none it does nothing, and an exception from one stops the rest from running.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class MigrationComposite implements Migration {

    private final Collection<Migration> migrations;

    public MigrationComposite() {
        migrations = new ArrayList<Migration>();
    }

    public MigrationComposite(List<Migration> migrations) {
        // Copies the caller's list, so later changes to that list do not alter what runs.
        this.migrations = new ArrayList<Migration>(migrations);
    }

    public void addMigration(Migration migration) {
        migrations.add(migration);
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        for (Migration migration : migrations) {
            migration.migrate(database);
        }
    }

}
