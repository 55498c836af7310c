package ru.pelraro.data.cmd.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.j256.ormlite.dao.Dao;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.data.cmd.database.folders.UpdateFolderSyncStatusDbCmd;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.PongUrl;
import ru.pelraro.data.migration.BaseMigrationFactory;
import ru.pelraro.data.sqlitehelper.MailOrmLiteSqliteOpenHelper;
import ru.pelraro.database.DatabaseConfig;

@RunWith(RobolectricTestRunner.class)
public class DbCommandsTest {

    public static class Provider extends OrmContentProvider {
        @Override
        public MailOrmLiteSqliteOpenHelper initHelper() {
            return new MailOrmLiteSqliteOpenHelper(getContext(), "commands.db", 1) {
                @Override
                protected List<Class<?>> getEntities() {
                    return Arrays.<Class<?>>asList(MailBoxFolder.class, PongUrl.class);
                }

                @Override
                protected BaseMigrationFactory createMigrationFactory(Context context) {
                    throw new UnsupportedOperationException();
                }
            };
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(Provider.class, DatabaseConfig.getAuthority());
    }

    private <T, ID> Dao<T, ID> dao(Class<T> type) throws Exception {
        return OrmContentProvider.getDataBaseHelper(context, DatabaseConfig.getAuthority()).getDao(type);
    }

    @Test
    public void syncStatusIsSetOnTheAccountsFoldersOnly() throws Exception {
        Dao<MailBoxFolder, Integer> folders = dao(MailBoxFolder.class);
        folders.create(new MailBoxFolder("a@x.ru", 0, "Inbox"));
        folders.create(new MailBoxFolder("a@x.ru", 950, "Spam"));
        folders.create(new MailBoxFolder("a@x.ru", 500000, "Sent"));
        folders.create(new MailBoxFolder("b@x.ru", 0, "Inbox"));

        UpdateFolderSyncStatusDbCmd cmd = new UpdateFolderSyncStatusDbCmd(context,
                new UpdateFolderSyncStatusDbCmd.Params("a@x.ru", Arrays.asList(0L, 950L), true));
        assertEquals(2, cmd.execute().getCount());

        for (MailBoxFolder folder : folders.queryForAll()) {
            boolean expected = folder.getAccountName().equals("a@x.ru") && folder.getId() != 500000L;
            assertEquals(folder.getAccountName() + folder.getId(), expected, folder.isSynced());
        }
    }

    @Test
    public void pollTakesTheUrlWithFewestRetriesAndDeletesIt() throws Exception {
        Dao<PongUrl, Integer> urls = dao(PongUrl.class);
        urls.create(new PongUrl("http://127.0.0.1/b", 2));
        urls.create(new PongUrl("http://127.0.0.1/a", 0));

        assertEquals("http://127.0.0.1/a", new PollPongUrlCommand(context).execute().getItem().getUrl());
        assertEquals("http://127.0.0.1/b", new PollPongUrlCommand(context).execute().getItem().getUrl());
        assertNull(new PollPongUrlCommand(context).execute().getItem());
        assertTrue(urls.queryForAll().isEmpty());
    }
}
