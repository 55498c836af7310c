/*
 * A base ContentProvider that holds a database helper instead of serving the standard row
 * operations. Its query, insert, update and delete all throw. Subclasses create the helper in
 * initHelper, which is called from onCreate and again from each reopenDatabase. The static methods
 * find the live provider object by authority through the content resolver and hand its helper to
 * callers.
 */
package ru.pelraro.data.dao;

import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.sqlitehelper.MailOrmLiteSqliteOpenHelper;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.I, logTag = "OrmContentProvider")
public abstract class OrmContentProvider extends ContentProvider {

    private static final Log LOG = Log.getLog(OrmContentProvider.class);

    /**
     * Set in onCreate and replaced by reopenDatabase. It is null before onCreate runs, or if
     * initHelper returned null.
     */
    private MailOrmLiteSqliteOpenHelper mDataBaseHelper;

    /**
     * getLocalContentProvider returns the provider object only when it runs in this process. A
     * provider of another class causes a ClassCastException, which is logged and rethrown with the
     * authority named. Any other failure, such as a null client for an unknown authority, is
     * wrapped in a RuntimeException.
     */
    @NotNull
    public static OrmContentProvider getFromContext(Context context, String authority) {
        try {
            ContentProviderClient provider = context.getContentResolver()
                    .acquireContentProviderClient(authority);
            return (OrmContentProvider) provider.getLocalContentProvider();
        } catch (ClassCastException e) {
            String message = String.format("Content provider '%s' is not OrmContentProvider implementation", authority);
            LOG.e(message, e);
            throw new RuntimeException(message, e);
        } catch (Exception e) {
            LOG.e("", e);
            throw new RuntimeException(String.format("Cannot return provider for %s", authority), e);
        }
    }

    public MailOrmLiteSqliteOpenHelper getDataBaseHelper() {
        return mDataBaseHelper;
    }

    /**
     * Replaces the stored helper with a new one from initHelper. Callers that kept the old
     * reference go on using the old one.
     */
    public MailOrmLiteSqliteOpenHelper reopenDatabase() {
        mDataBaseHelper = initHelper();
        return mDataBaseHelper;
    }

    /**
     * Turns a missing helper into a NullPointerException that names the authority and the package,
     * so a failure shows which provider was not ready.
     */
    @NotNull
    public static MailOrmLiteSqliteOpenHelper getDataBaseHelper(Context context, String authority) {
        MailOrmLiteSqliteOpenHelper dataBaseHelper = OrmContentProvider.getFromContext(context, authority)
                .getDataBaseHelper();
        if (dataBaseHelper == null) {
            throw new NullPointerException(String.format("OpenHelper for content provider '%s' on package %s is null",
                    authority, context.getPackageName()));
        }
        return dataBaseHelper;
    }

    public static MailOrmLiteSqliteOpenHelper reopenDatabase(Context context, String authority) {
        return OrmContentProvider.getFromContext(context, authority).reopenDatabase();
    }

    /**
     * All four standard operations throw. Data access goes through DAO classes that use the helper
     * instead.
     */
    @Deprecated
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("use Dao class instead");
    }

    /**
     * Its result becomes the helper that every accessor here returns, both after onCreate and
     * after each reopenDatabase.
     */
    public abstract MailOrmLiteSqliteOpenHelper initHelper();

    @Deprecated
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("use Dao class instead");
    }

    /**
     * Returning true reports that the provider loaded.
     */
    @Override
    public boolean onCreate() {
        mDataBaseHelper = initHelper();
        return true;
    }

    @Deprecated
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException("use Dao class instead");
    }

    @Deprecated
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("use Dao class instead");
    }
}
