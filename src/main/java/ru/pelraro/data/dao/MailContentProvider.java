package ru.pelraro.data.dao;

import android.net.Uri;

import ru.pelraro.data.sqlitehelper.MailOrmLiteSqliteOpenHelper;
import ru.pelraro.data.sqlitehelper.SqliteHelper;

/**
 * The app's content provider, declared in the manifest under DatabaseConfig's authority; it owns
 * the mailbox database.
 */
public class MailContentProvider extends OrmContentProvider {

    @Override
    public MailOrmLiteSqliteOpenHelper initHelper() {
        return new SqliteHelper(getContext());
    }

    /**
     * Like the other entry points of OrmContentProvider, the provider serves no URIs itself.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }
}
