/*
 * Removes the five advertising tables together with all their rows.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Drops the advertising tables that From84To85 rebuilt.
 */
public class From85To86DropAds implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        // IF EXISTS lets a database that lacks one of these tables pass; any of them an entity
        // still maps to is created again, empty, by the open helper after the migrations.
        database.execSQL("DROP TABLE IF EXISTS `advertising_banners`");
        database.execSQL("DROP TABLE IF EXISTS `advertising_settings`");
        database.execSQL("DROP TABLE IF EXISTS `advertising_content`");
        database.execSQL("DROP TABLE IF EXISTS `advertising_banner_stat`");
        database.execSQL("DROP TABLE IF EXISTS `ads_mediation`");
    }
}
