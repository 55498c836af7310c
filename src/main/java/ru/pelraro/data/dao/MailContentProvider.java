/*
 * Supplies the ORMLite database helper for the mailbox database and offers static lookups of the
 * DAOs for messages and message contents. Both lookups go through the helper registered under
 * DatabaseConfig's authority, so they use the same database as the provider.
 */
package ru.pelraro.data.dao;

import android.content.Context;
import android.net.Uri;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.sqlitehelper.MailOrmLiteSqliteOpenHelper;
import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.database.DatabaseConfig;

/**
 * The app's content provider, declared in the manifest under DatabaseConfig's authority; it owns
 * the mailbox database.
 */
public class MailContentProvider extends OrmContentProvider {

    @Override
    public MailOrmLiteSqliteOpenHelper initHelper() {
        // Builds a new SqliteHelper on the provider's context each time it is called.
        return new SqliteHelper(getContext());
    }

    /**
     * Like the other entry points of OrmContentProvider, the provider serves no URIs itself.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    public static Dao<MailMessage, Integer> getMailsDao(Context context) throws SQLException {
        // Throws SQLException when the DAO cannot be created, so callers must handle that case.
        return getDataBaseHelper(context, DatabaseConfig.getAuthority()).getDao(MailMessage.class);
    }

    public static Dao<MailMessageContent, Integer> getMailsContentDao(Context context) throws SQLException {
        return getDataBaseHelper(context, DatabaseConfig.getAuthority()).getDao(MailMessageContent.class);
    }
}
