/*
 * Rebuilds the five advertising tables with a narrower column set, keeping only the columns named
 * in the getter lists below. migrate runs four steps whose order matters. Each table is renamed to
 * an `_old` copy, new tables are created under the original names, rows are copied across, and the
 * `_old` tables are dropped. Renaming first lets the IF NOT EXISTS creates build the new layout,
 * and copying before dropping keeps the rows.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "From84To85")
public class From84To85 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        // Must come first: the creates below use IF NOT EXISTS and would be skipped while the old
        // tables still hold these names.
        renameTablesToOld(database);
        createTables(database);
        // Runs after the creates and before the drops; if a copy throws, the drops never run and
        // the `_old` tables still hold the data.
        insertDataIntoNewTables(database);
        dropOldTables(database);
    }

    /**
     * Each copy selects only the columns in that table's getter list, so any other column of the
     * `_old` table is left behind.
     */
    private void insertDataIntoNewTables(SQLiteDatabase database) {
        database.execSQL(buildCopyQuery("advertising_banners", getBannersColumns()));
        database.execSQL(buildCopyQuery("advertising_settings", getSettingsColumns()));
        database.execSQL(buildCopyQuery("advertising_content", getContentColumns()));
        database.execSQL(buildCopyQuery("advertising_banner_stat", getBannerStatColumns()));
        database.execSQL(buildCopyQuery("ads_mediation", getMediationColumns()));
    }

    /**
     * Each layout here has to match its getter list in count and order, because buildCopyQuery
     * inserts without naming target columns.
     */
    private void createTables(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `advertising_banners` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`can_be_closed` SMALLINT , " +
                "`type` VARCHAR , " +
                "`close_timestamp` BIGINT, " +
                "`content` BIGINT " +
                ") ");

        database.execSQL("CREATE TABLE IF NOT EXISTS `advertising_settings` (" +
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

        database.execSQL("CREATE TABLE IF NOT EXISTS `advertising_content` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "`settings` INTEGER , " +
                "`content_type` VARCHAR " +
                ") ");

        database.execSQL("CREATE TABLE IF NOT EXISTS `advertising_banner_stat` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`url` VARCHAR , " +
                "`type` VARCHAR , " +
                "`provider_id` BIGINT, " +
                "`banner_id` BIGINT, " +
                "`content_id` BIGINT " +
                " ) ");

        database.execSQL("CREATE TABLE IF NOT EXISTS `ads_mediation` (" +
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
                "`banner_id` BIGINT " +
                ") ");
    }

    /**
     * Builds an INSERT ... SELECT that names only source columns, so SQLite fills the new table's
     * columns by position; the list must hold as many names as the new table has columns, in the
     * same order. For `advertising_content` with id, settings, content_type the result is INSERT
     * INTO `advertising_content` SELECT `id`, `settings`, `content_type` FROM
     * `advertising_content_old`. An empty list yields a SELECT with no columns, which SQLite
     * rejects.
     */
    private String buildCopyQuery(String tableName, List<String> columns) {
        StringBuilder columnsBuilder = new StringBuilder();
        columnsBuilder.append("INSERT INTO `");
        columnsBuilder.append(tableName);
        columnsBuilder.append("` SELECT ");
        for (int i = 0; i < columns.size(); i++) {
            columnsBuilder.append("`");
            columnsBuilder.append(columns.get(i));
            columnsBuilder.append("`");
            // Adds a separator only between names, so no comma trails the last one.
            if (i < columns.size() - 1) {
                columnsBuilder.append(", ");
            }
        }
        columnsBuilder.append(" FROM `");
        columnsBuilder.append(tableName + "_old");
        columnsBuilder.append("`");
        return columnsBuilder.toString();
    }

    /**
     * Drops only the `_old` copies, so it must run after every copy has succeeded, or their rows
     * are lost.
     */
    private void dropOldTables(SQLiteDatabase database) {
        database.execSQL("DROP TABLE `advertising_banners_old`");
        database.execSQL("DROP TABLE `advertising_settings_old`");
        database.execSQL("DROP TABLE `advertising_content_old`");
        database.execSQL("DROP TABLE `advertising_banner_stat_old`");
        database.execSQL("DROP TABLE `ads_mediation_old`");
    }

    /**
     * RENAME fails if a table is missing or its `_old` name is already taken, so all five tables
     * must exist and no `_old` table may be left over.
     */
    private void renameTablesToOld(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE `advertising_banners` RENAME TO `advertising_banners_old`");
        database.execSQL("ALTER TABLE `advertising_settings` RENAME TO `advertising_settings_old`");
        database.execSQL("ALTER TABLE `advertising_content` RENAME TO `advertising_content_old`");
        database.execSQL("ALTER TABLE `advertising_banner_stat` RENAME TO `advertising_banner_stat_old`");
        database.execSQL("ALTER TABLE `ads_mediation` RENAME TO `ads_mediation_old`");
    }

    /**
     * Same order as the `advertising_banners` CREATE above; `id` is copied too, so rows keep their
     * primary keys.
     */
    private List<String> getBannersColumns() {
        return Arrays.asList("id", "can_be_closed", "type", "close_timestamp", "content");
    }

    private List<String> getSettingsColumns() {
        return Arrays.asList("id", "first", "interval", "bold_title", "min_letters_for_injection", "allowed_folders", "banners_ttl", "close_duration", "prefetch_before", "reload_enabled", "last_refresh", "content");
    }

    private List<String> getContentColumns() {
        return Arrays.asList("id", "settings", "content_type");
    }

    /**
     * Fifteen names, matching the fifteen columns of the new `ads_mediation` table in order.
     */
    private List<String> getMediationColumns() {
        return Arrays.asList("id", "content_bg_color", "stroke_color", "provider", "placement_id", "timeout", "call_to_action", "title", "description", "extern_id", "url_scheme", "rating", "icon_url", "tracking_link", "banner_id");
    }

    private List<String> getBannerStatColumns() {
        return Arrays.asList("id", "url", "type", "provider_id", "banner_id", "content_id");
    }
}
