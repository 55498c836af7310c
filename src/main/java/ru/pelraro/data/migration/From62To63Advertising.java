/*
 * Creates five advertising tables: banners, settings, content, per-banner statistic urls, and
 * ads_mediation.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Creates the advertising tables in the form From84To85 finds them, less the columns that
 * From69To70 and From73To74 add later.
 */
public class From62To63Advertising extends MigrationWithContext implements Migration {

    public From62To63Advertising(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        // IF NOT EXISTS lets this step run on a database that already has a table, but that
        // table's columns are then left as they are and none listed here is added; the open helper
        // adds entity columns a table lacks after the whole chain. In SQLite, VARCHAR gives TEXT
        // affinity while SMALLINT and BIGINT give INTEGER affinity, so flags and timestamps are
        // stored as integers.
        database.execSQL("CREATE TABLE IF NOT EXISTS `advertising_banners` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , "
                + "`_id` VARCHAR , `can_be_closed` SMALLINT , `type` VARCHAR , `close_timestamp` BIGINT , "
                + "`statistic` VARCHAR , `mediations_list` VARCHAR , `content` BIGINT ) ");
        // Every name is quoted with backticks, so a column name that clashes with an SQL keyword
        // is still accepted.
        database.execSQL("CREATE TABLE IF NOT EXISTS `advertising_settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , "
                + "`_id` VARCHAR , `first` INTEGER , `interval` INTEGER , `bold_title` SMALLINT , "
                + "`min_letters_for_injection` INTEGER , `allowed_folders` VARCHAR , `banners_ttl` BIGINT , "
                + "`close_duration` BIGINT , `prefetch_before` INTEGER , `reload_enabled` SMALLINT , "
                + "`last_refresh` BIGINT , `content` BIGINT ) ");
        database.execSQL("CREATE TABLE IF NOT EXISTS `advertising_content` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , "
                + "`_id` VARCHAR , `settings` INTEGER , `statistics` VARCHAR ) ");
        // `banner_id` and `content_id` are plain BIGINT columns with no REFERENCES clause, so
        // SQLite enforces no link between these tables.
        database.execSQL("CREATE TABLE IF NOT EXISTS `advertising_banner_stat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , "
                + "`_id` VARCHAR , `url` VARCHAR , `type` VARCHAR , `provider_id` BIGINT , `banner_id` BIGINT , "
                + "`content_id` BIGINT ) ");
        database.execSQL("CREATE TABLE IF NOT EXISTS `ads_mediation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , "
                + "`_id` VARCHAR , `content_bg_color` BIGINT , `stroke_color` BIGINT , `provider` VARCHAR , "
                + "`placement_id` VARCHAR , `timeout` BIGINT , `call_to_action` BIGINT , `title` VARCHAR , "
                + "`description` VARCHAR , `extern_id` VARCHAR , `url_scheme` VARCHAR , `rating` BIGINT , "
                + "`icon_url` VARCHAR , `tracking_link` VARCHAR , `statistic` VARCHAR , `banner_id` BIGINT ) ");
    }
}
