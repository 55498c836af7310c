/*
 * Declares the one operation every upgrade step exposes: change the given database in place.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * One step of the database upgrade.
 */
public interface Migration {

    void migrate(SQLiteDatabase database) throws SQLException;
}
