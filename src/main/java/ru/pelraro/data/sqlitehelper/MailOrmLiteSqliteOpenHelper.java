/*
 * Opens the mail database through OrmLite and keeps it matched to a list of entity classes that
 * subclasses supply. On first creation every entity gets its table; on upgrade the subclass's
 * factory yields one Migration for the whole version span, which runs on a wrapper over the
 * Android database, and then any table or column an entity needs but the database lacks is added.
 * Both getEntities and createMigrationFactory are called on every create or upgrade.
 */
package ru.pelraro.data.sqlitehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.data.migration.BaseMigrationFactory;
import ru.pelraro.util.log.Log;

/**
 * The ORM's open helper for the mail database: a new database gets a table for each entity, an
 * older one runs the migrations from its version to the current one.
 */
public abstract class MailOrmLiteSqliteOpenHelper extends OrmLiteSqliteOpenHelper {

    private static final Log LOG = Log.getLog(MailOrmLiteSqliteOpenHelper.class);

    /**
     * Kept because the migration factory is built from it during onUpgrade, long after the
     * constructor returns.
     */
    private final Context context;

    public MailOrmLiteSqliteOpenHelper(Context context, String databaseName, int databaseVersion) {
        // The null is the cursor factory, so default cursors are used; the version passed here is
        // what SQLiteOpenHelper compares with the stored one to choose onCreate or onUpgrade.
        super(context, databaseName, null, databaseVersion);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    protected abstract List<Class<?>> getEntities();

    protected abstract BaseMigrationFactory createMigrationFactory(Context context);

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> entity : getEntities()) {
                TableUtils.createTable(connectionSource, entity);
            }
        } catch (SQLException e) {
            // Android runs onCreate inside a transaction, so this unchecked throw rolls back the
            // tables made so far and the database is not marked as created.
            throw new IllegalStateException("Cannot create the database tables", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        LOG.i("Upgrade database from " + oldVersion + " to " + newVersion);
        try {
            // One Migration covers the whole span, for example 229 to 231, and runs on the
            // org.sqlite wrapper that the Migration interface takes, built around the Android
            // database onUpgrade received. An IllegalArgumentException from the factory is not
            // caught here and ends the upgrade as it is.
            createMigrationFactory(context).createMigration(oldVersion, newVersion)
                    .migrate(new org.sqlite.database.sqlite.SQLiteDatabase(database));
            // Runs only after the migrations so it sees their final tables; without it, an entity
            // whose table or column no migration made would fail on queries that name it.
            addMissingTablesAndColumns(database, connectionSource);
        } catch (SQLException e) {
            // Android runs onUpgrade inside a transaction, so this throw rolls back the migrations
            // and the stored version stays at oldVersion.
            throw new IllegalStateException("Cannot migrate the database from " + oldVersion + " to " + newVersion, e);
        }
    }

    /**
     * After the migrations, a table an entity needs and the database lacks is created, and a
     * column it lacks is added, so the rows kept by the migrations can be read by the entities.
     */
    private void addMissingTablesAndColumns(SQLiteDatabase database, ConnectionSource connectionSource) throws SQLException {
        for (Class<?> entity : getEntities()) {
            DatabaseTableConfig<?> config = DatabaseTableConfig.fromClass(connectionSource, entity);
            Set<String> columns = getColumns(database, config.getTableName());
            if (columns.isEmpty()) {
                TableUtils.createTable(connectionSource, entity);
                continue;
            }
            for (FieldType field : config.getFieldTypes(connectionSource.getDatabaseType())) {
                // Foreign collections are filled from another table and have no column of their
                // own, so they are skipped.
                if (!field.isForeignCollection() && !columns.contains(field.getColumnName())) {
                    // Added with no declared type, so the column gets no affinity and every
                    // existing row reads NULL there; only the column is added, with no index,
                    // default or constraint from the field. Example: a `title` field absent from
                    // table t becomes ALTER TABLE `t` ADD COLUMN `title`.
                    database.execSQL("ALTER TABLE `" + config.getTableName() + "` ADD COLUMN `" + field.getColumnName() + "`");
                }
            }
        }
    }

    private static Set<String> getColumns(SQLiteDatabase database, String table) {
        Set<String> columns = new HashSet<>();
        // The table name is quoted with backticks so a name that clashes with an SQL keyword still
        // works.
        Cursor cursor = database.rawQuery("PRAGMA table_info(`" + table + "`)", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        } finally {
            // Closed in finally so the cursor is released even when a read throws.
            cursor.close();
        }
        return columns;
    }
}
