/*
 * Replaces the advertising schema. It drops five advertising tables and then creates four of them
 * again plus `ads_mediation`, so rows in the dropped tables are lost, not carried over. Each new
 * table keeps a text `_id` beside an autoincrement integer `id` primary key. Link columns such as
 * `content`, `statistic` and `banner_id` are plain integers with no foreign-key constraint. The
 * drops have to run before the creates, because every create uses IF NOT EXISTS and would
 * otherwise leave the old layout in place.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "From83To84")
public class From83To84 implements Migration {

    private static final Log log = Log.getLog(From83To84.class);

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        log.d("start From83To84");

        // If any drop fails, execSQL throws, and none of the creates below run.
        dropTable(db, "advertising_content");
        dropTable(db, "advertising_settings");
        // `advertising_statistic` is only dropped; nothing below creates it again.
        dropTable(db, "advertising_statistic");
        dropTable(db, "advertising_banners");
        dropTable(db, "advertising_banner_stat");

        // This and the later creates build the tables from scratch, so each new table starts
        // empty.
        executeStatement(db, "CREATE TABLE IF NOT EXISTS `advertising_content` (" +
                "`_id` VARCHAR , " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "`statistics` INTEGER , " +
                "`settings` INTEGER , " +
                "`content_type` VARCHAR " +
                ") ");

        executeStatement(db, "CREATE TABLE IF NOT EXISTS `advertising_settings` (" +
                "`_id` VARCHAR , " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`first` INTEGER , " +
                "`interval` INTEGER , " +
                "`bold_title` SMALLINT , " +
                "`min_letters_for_injection` INTEGER , " +
                "`allowed_folders` VARCHAR , " +
                "`banners_ttl` BIGINT , " +
                "`close_duration` BIGINT , " +
                "`prefetch_before` INTEGER , " +
                "`reload_enabled` SMALLINT , " +
                "`last_refresh` BIGINT , " +
                "`content` BIGINT " +
                " ) ");

        executeStatement(db, "CREATE TABLE IF NOT EXISTS `advertising_banners` (" +
                "`_id` VARCHAR , " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`can_be_closed` SMALLINT , " +
                "`mediations_list` BIGINT , " +
                "`type` VARCHAR , " +
                "`close_timestamp` BIGINT, " +
                "`content` BIGINT, " +
                "`statistic` BIGINT " +
                " ) ");

        // `ads_mediation` is not in the drop list above, so if it already exists this IF NOT
        // EXISTS create is skipped and its current columns and rows stay as they are.
        executeStatement(db, "CREATE TABLE IF NOT EXISTS `ads_mediation` (" +
                "`_id` VARCHAR , " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`content_bg_color` BIGINT , " +
                "`stroke_color` BIGINT , " +
                "`provider` VARCHAR , " +
                "`placement_id` VARCHAR , " +
                "`timeout` BIGINT , " +
                "`call_to_action` BIGINT , " +
                "`title` VARCHAR , " +
                "`description` VARCHAR , " +
                "`extern_id` VARCHAR , " +
                "`url_scheme` VARCHAR , " +
                "`rating` BIGINT , " +
                "`icon_url` VARCHAR , " +
                "`tracking_link` VARCHAR , " +
                "`banner_id` BIGINT, " +
                "`statistic` BIGINT " +
                " ) ");


        executeStatement(db, "CREATE TABLE IF NOT EXISTS `advertising_banner_stat` (" +
                "`_id` VARCHAR , " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`url` VARCHAR , " +
                "`type` VARCHAR , " +
                "`provider_id` BIGINT, " +
                "`banner_id` BIGINT, " +
                "`content_id` BIGINT " +
                " ) ");

        log.d("end From83To84");
    }


    /**
     * Passes the statement to execSQL unchanged; an SQL error surfaces as an exception from
     * execSQL and ends the migration.
     */
    private void executeStatement(SQLiteDatabase db, String statement) {
        db.execSQL(statement);
    }

    /**
     * Wraps the name in backticks and issues DROP TABLE with no IF EXISTS, so SQLite rejects the
     * statement when the table does not exist.
     */
    private void dropTable(SQLiteDatabase db, String table) {
        db.execSQL("DROP TABLE `" + table + "`");
    }

}
