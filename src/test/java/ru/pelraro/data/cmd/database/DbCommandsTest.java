/*
 * Robolectric tests for database commands and the updaters they drive, all run against a throwaway
 * schema served by the Provider below under DatabaseConfig's authority. setUp registers that
 * provider, and dao() takes DAOs from the same helper, so rows created directly in a test are the
 * rows the commands then read and change. The cases cover the folder sync flag, pong URL polling,
 * undo of an undoable command, account-filtered push commands, MetaThreadUpdater's folder
 * summaries and the merge of a server message list.
 */
package ru.pelraro.data.cmd.database;

import ru.pelraro.AppStart;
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
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MessageLabel;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.data.entities.ThreadLabel;
import ru.pelraro.logic.content.ContentMerger;
import ru.pelraro.logic.content.MailEntityReference;
import java.util.ArrayList;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;
import android.preference.PreferenceManager;
import java.util.Date;
import ru.pelraro.data.entities.PongUrl;
import ru.pelraro.data.entities.UndoOperation;
import ru.pelraro.data.cmd.database.folders.UndoHolderContainer;
import ru.pelraro.util.push.NewMailPush;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.Where;
import java.sql.SQLException;
import ru.pelraro.data.migration.BaseMigrationFactory;
import ru.pelraro.data.sqlitehelper.MailOrmLiteSqliteOpenHelper;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.mailbox.cmd.ExecutorSelectors;

@RunWith(RobolectricTestRunner.class)
public class DbCommandsTest {

    /**
     * Content provider whose helper opens commands.db at version 1 with only the listed entity
     * tables. Asking it for a migration factory throws, so any test path that needs one fails
     * instead of migrating.
     */
    public static class Provider extends OrmContentProvider {
        @Override
        public MailOrmLiteSqliteOpenHelper initHelper() {
            return new MailOrmLiteSqliteOpenHelper(getContext(), "commands.db", 1) {
                @Override
                protected List<Class<?>> getEntities() {
                    return Arrays.<Class<?>>asList(MailBoxFolder.class, PongUrl.class, UndoOperation.class, NewMailPush.class,
                            MailMessage.class, MessageLabel.class, MailMessageContent.class, MailThread.class,
                            MailThreadRepresentation.class, ThreadLabel.class, MetaThread.class, MailEntityReference.class);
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
    public void setUp() throws InterruptedException {
        AppStart.awaitIdle();
        Robolectric.setupContentProvider(Provider.class, DatabaseConfig.getAuthority());
    }

    /**
     * Fetches the DAO from the helper registered for the authority, the same helper the commands
     * use.
     */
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
        // The count is the number of updated rows, 2 here.
        assertEquals(2, cmd.execute(ExecutorSelectors.defaultSelector()).getOrThrow().getCount());

        for (MailBoxFolder folder : folders.queryForAll()) {
            boolean expected = folder.getAccountName().equals("a@x.ru") && folder.getId() != 500000L;
            assertEquals(folder.getAccountName() + folder.getId(), expected, folder.isSynced());
        }
    }

    /**
     * Each poll runs a fresh PollPongUrlCommand and unwraps its response.
     */
    private AsyncDbHandler.CommonResponse<PongUrl, Integer> poll() throws Exception {
        return new PollPongUrlCommand(context).execute(ExecutorSelectors.defaultSelector()).getOrThrow();
    }

    @Test
    public void pollTakesTheUrlWithFewestRetriesAndDeletesIt() throws Exception {
        Dao<PongUrl, Integer> urls = dao(PongUrl.class);
        // Inserted out of order: /b has 2 retries and /a none, so /a is polled first and /b
        // second. A third poll finds no item, and polling has deleted both rows.
        urls.create(new PongUrl("http://127.0.0.1/b", 2));
        urls.create(new PongUrl("http://127.0.0.1/a", 0));

        assertEquals("http://127.0.0.1/a", poll().getItem().getUrl());
        assertEquals("http://127.0.0.1/b", poll().getItem().getUrl());
        assertNull(poll().getItem());
        assertTrue(urls.queryForAll().isEmpty());
    }

    /**
     * Zeroes the unread counts of an account's folders, recording them for undo first.
     */
    private static class ClearUnread extends DatabaseCommandBase<String, MailBoxFolder, Integer> {
        ClearUnread(Context context, String account) {
            super(context, MailBoxFolder.class, account);
        }

        @Override
        public AsyncDbHandler.CommonResponse<MailBoxFolder, Integer> request(Dao<MailBoxFolder, Integer> dao) throws SQLException {
            // One where clause serves both the undo snapshot and the update, so the saved rows are
            // exactly the rows changed.
            QueryBuilder<MailBoxFolder, Integer> query = dao.queryBuilder();
            Where<MailBoxFolder, Integer> where = query.where().eq("account", getParams());
            // The snapshot must be taken before the update, while the unread counts are still 7
            // and 3; taken after it, they would be saved as 0.
            saveUndoInfo("folder", MailBoxFolder.class, query);
            UpdateBuilder<MailBoxFolder, Integer> update = dao.updateBuilder();
            update.setWhere(where);
            update.updateColumnValue("unread_count", 0);
            // The response carries the undo holder so the caller can persist it.
            return new AsyncDbHandler.CommonResponse<>(update.update(), getUndoHolder());
        }
    }

    @Test
    public void undoPutsBackTheRowsAnUndoableCommandChanged() throws Exception {
        Dao<MailBoxFolder, Integer> folders = dao(MailBoxFolder.class);
        MailBoxFolder inbox = new MailBoxFolder("a@x.ru", 0, "Inbox");
        inbox.setUnreadCount(7);
        folders.create(inbox);
        MailBoxFolder spam = new MailBoxFolder("a@x.ru", 950, "Spam");
        spam.setUnreadCount(3);
        folders.create(spam);
        MailBoxFolder other = new MailBoxFolder("b@x.ru", 0, "Inbox");
        other.setUnreadCount(5);
        folders.create(other);

        AsyncDbHandler.CommonResponse<MailBoxFolder, Integer> response =
                new ClearUnread(context, "a@x.ru").execute(ExecutorSelectors.defaultSelector()).getOrThrow();
        assertEquals(2, response.getCount());
        UndoHolderContainer container = new UndoHolderContainer(context);
        // Persists the response's undo holder as one UndoOperation row; the folders already read 0
        // unread.
        container.applyUndoInfos(response);
        assertEquals(1, dao(UndoOperation.class).countOf());
        assertEquals(0, folders.queryForId(inbox.getGeneratedId()).getUnreadCount());

        assertEquals(2, ((PersistentUndoHolder) container.getUndoHolder()).undo());
        assertEquals(7, folders.queryForId(inbox.getGeneratedId()).getUnreadCount());
        assertEquals(3, folders.queryForId(spam.getGeneratedId()).getUnreadCount());
        assertEquals(5, folders.queryForId(other.getGeneratedId()).getUnreadCount());
        assertEquals(3, folders.countOf());
        assertEquals(0, dao(UndoOperation.class).countOf());
    }

    /**
     * Generic over the statement builder so one filter serves both a query executor and a delete
     * executor; the filter is only the profile's account.
     */
    private static class AccountPushes<B extends StatementBuilder<NewMailPush, String>>
            extends PushDbCommandBase<PushDbCommandBase.Params, B> {
        AccountPushes(Context context, String account, DatabaseRequestExecutor<NewMailPush, String, B> executor) {
            super(context, new Params(account), executor);
        }

        @Override
        protected Where<NewMailPush, String> createFilteredWhere() throws SQLException {
            return createProfileWhere();
        }
    }

    @Test
    public void pushCommandsReadAndDeleteTheAccountsPushesOnly() throws Exception {
        Dao<NewMailPush, String> pushes = dao(NewMailPush.class);
        pushes.create(new NewMailPush("1", "a@x.ru"));
        pushes.create(new NewMailPush("2", "a@x.ru"));
        pushes.create(new NewMailPush("3", "b@x.ru"));

        List<NewMailPush> read = new AccountPushes<>(context, "a@x.ru", new DatabaseRequestExecutor.Query<NewMailPush, String>())
                .execute(ExecutorSelectors.defaultSelector()).getOrThrow().getItems();
        assertEquals(2, read.size());
        assertEquals(2, new AccountPushes<DeleteBuilder<NewMailPush, String>>(context, "a@x.ru", new DatabaseRequestExecutor.Delete<NewMailPush, String>())
                .execute(ExecutorSelectors.defaultSelector()).getOrThrow().getCount());
        assertEquals("3", pushes.queryForAll().get(0).getId());
        assertEquals(1, pushes.countOf());
    }

    private static MailMessage message(String account, String id, long folder, String from, long date, boolean unread) {
        MailMessage message = new MailMessage(account, id, folder);
        message.setFrom(from);
        message.setDate(new Date(date));
        message.setUnread(unread);
        return message;
    }

    private MetaThread metaThread(String account, long folder) throws Exception {
        // Returns the first meta thread row for the account and folder.
        return dao(MetaThread.class).queryBuilder().where().eq("account", account).and().eq("folder_id", folder).queryForFirst();
    }

    @Test
    public void metaThreadUpdaterRecomputesTheLastMessageOfTheTargetAndSourceFolders() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(ThreadPreferenceActivity.PREF_KEY_THREADS_ENABLED + "a@x.ru", false).commit();
        Dao<MailMessage, Integer> messages = dao(MailMessage.class);
        // In folder 0, 155 is the newest (3000000 ms) and unread, 102 from two.ru is read, and 101
        // is unread. Folder 950 keeps only 150, which is read.
        messages.create(message("a@x.ru", "101", 0, "Ann <ann@one.ru>", 1000000L, true));
        messages.create(message("a@x.ru", "102", 0, "Bob <bob@two.ru>", 2000000L, false));
        messages.create(message("a@x.ru", "155", 0, "Cid O'Neil <cid@one.ru>", 3000000L, true));
        messages.create(message("a@x.ru", "150", 950, "Dan <dan@three.ru>", 500000L, false));
        Dao<MetaThread, Integer> metaThreads = dao(MetaThread.class);
        metaThreads.create(new MetaThread(null, "a@x.ru", 0, 2));
        metaThreads.create(new MetaThread(null, "a@x.ru", 950, 2));
        metaThreads.create(new MetaThread(null, "b@x.ru", 0, 1));
        metaThreads.updateRaw("UPDATE meta_threads SET server_last_message_id = ?", "155");
        Dao<MailEntityReference, Integer> references = dao(MailEntityReference.class);
        // Reference rows for folders 0 and 950 start with an empty sort token for the updater to
        // fill.
        references.create(new MailEntityReference("a@x.ru", 0, ""));
        references.create(new MailEntityReference("a@x.ru", 950, ""));

        // The updater gets its DAOs from the test database. The checked exception from dao() is
        // rethrown unchecked because this getDao declares none.
        MetaThreadUpdater updater = new MetaThreadUpdater(new MetaThreadUpdater.DaoProviderWithoutUndo() {
            @Override
            public <T> Dao<T, Integer> getDao(Class<T> daoClass) {
                try {
                    return dao(daoClass);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }, "a@x.ru", 0, context);
        // Message 155 was moved from folder 950 to the inbox.
        updater.registerMessage(message("a@x.ru", "155", 950, null, 0, true));
        // Recomputes both folders touched by the registered message: the target folder 0 and its
        // source folder 950.
        updater.updateAll();

        MetaThread inbox = metaThread("a@x.ru", 0);
        assertEquals("155", inbox.getLastMessageId());
        // The date is in seconds: 3000000 ms becomes 3000.
        assertEquals(3000, inbox.getDate());
        assertEquals("155", inbox.getServerLastMessageId());
        // Domains are distinct and newest first: 155 gives one.ru and 102 gives two.ru, then 101's
        // one.ru is a repeat.
        assertEquals("[\"one.ru\",\"two.ru\"]", inbox.getLastDomains());
        // Senders list only unread mails, newest first, split into name and address: Cid (155)
        // then Ann (101). Bob's read 102 is left out.
        assertEquals("[{\"name\":\"Cid O'Neil\",\"email\":\"cid@one.ru\"},{\"name\":\"Ann\",\"email\":\"ann@one.ru\"}]",
                inbox.getLastSenders());
        MetaThread source = metaThread("a@x.ru", 950);
        // In the source folder, 150 is now the last message, and the server last message is stored
        // as the moved id negated, -155. Its only mail is read, so senders is empty.
        assertEquals("150", source.getLastMessageId());
        assertEquals("-155", source.getServerLastMessageId());
        assertEquals("[\"three.ru\"]", source.getLastDomains());
        assertEquals("[]", source.getLastSenders());
        List<MailEntityReference> tokens = references.queryBuilder().orderBy("entity_id", true).query();
        // The sort token pads the date in milliseconds to 19 digits and appends the message id:
        // 3000000 gives 0000000000003000000_155.
        assertEquals("0000000000003000000_155", tokens.get(0).getSortToken());
        assertEquals("0000000000000500000_150", tokens.get(1).getSortToken());
        assertNull(metaThread("b@x.ru", 0).getLastMessageId());
    }

    private static MailMessage withSubject(MailMessage message, String subject) {
        message.setSubject(subject);
        return message;
    }

    @Test
    public void mergeOfAServerListReportsItsInsertsChangesAndDeletesAndStoresTheServersRows() throws Exception {
        Dao<MailMessage, Integer> messages = dao(MailMessage.class);
        for (String id : new String[] {"099", "101", "102", "107"}) {
            messages.create(withSubject(message("a@x.ru", id, 0, "Ann <ann@one.ru>", 1000L, false), "s" + id));
        }
        // local changes the server has not seen yet: the merge neither changes nor removes their mails
        for (String id : new String[] {"104", "105"}) {
            MailMessage changed = withSubject(message("a@x.ru", id, 0, "Ann <ann@one.ru>", 1000L, false), "mine");
            changed.setChanges(1);
            messages.create(changed);
        }
        // 103 is known locally with subject old; the server sends it as new, so it is the only
        // change reported. 050 sits in folder 950, outside the merged folder, and survives.
        messages.create(withSubject(message("a@x.ru", "103", 0, "Ann <ann@one.ru>", 1000L, false), "old"));
        messages.create(message("a@x.ru", "050", 950, "Ann <ann@one.ru>", 1000L, false));
        // The server list for folder 0: 102 is unchanged, 100 and 108 are new, 103 has a new
        // subject, and 104's local change must win.
        List<MailMessage> server = Arrays.asList(
                withSubject(message("a@x.ru", "102", 0, "Ann <ann@one.ru>", 1000L, false), "s102"),
                withSubject(message("a@x.ru", "100", 0, "Ann <ann@one.ru>", 1000L, false), "s100"),
                withSubject(message("a@x.ru", "108", 0, "Ann <ann@one.ru>", 1000L, false), "s108"),
                withSubject(message("a@x.ru", "103", 0, "Ann <ann@one.ru>", 1000L, false), "new"),
                withSubject(message("a@x.ru", "104", 0, "Ann <ann@one.ru>", 1000L, false), "s104"));

        ObservableMessagesMergerDelegate delegate = new ObservableMessagesMergerDelegate(messages,
                dao(MailMessageContent.class), dao(MailThreadRepresentation.class), dao(MailThread.class),
                dao(MessageLabel.class), "a@x.ru", 0L, null, null);
        new ContentMerger<>(delegate).merge(server);

        List<String> events = new ArrayList<>();
        for (MergeEvent<MailMessage> event : delegate.getEvents()) {
            // Each event is turned into a short string by dispatch: + for an insert with its
            // position, ~ for a change with old and new subjects, and - for a delete.
            event.dispatch(new MergeEvent.Visitor<MailMessage>() {
                @Override
                public void onItemInserted(MailMessage item, InsertPosition position) {
                    events.add("+" + item.getId() + " " + position);
                }

                @Override
                public void onItemChanged(MailMessage oldItem, MailMessage newItem) {
                    events.add("~" + oldItem.getSubject() + ">" + newItem.getSubject());
                }

                @Override
                public void onItemDeleted(MailMessage item) {
                    events.add("-" + item.getId());
                }
            });
        }
        // 108 lies above every local id and is reported ABOVE_ALL, while 100 goes BELOW_NEWEST.
        // Local mails missing from the server are deleted from the highest id down: 107, 101, 099.
        // Nothing is reported for unchanged 102 or for 104 and 105, which carry local changes.
        assertEquals(Arrays.asList("+108 ABOVE_ALL", "~old>new", "+100 BELOW_NEWEST", "-107", "-101", "-099"), events);
        List<String> rows = new ArrayList<>();
        // Rows are listed by the _id column descending, which the expected list shows in
        // message-id order.
        for (MailMessage message : messages.queryBuilder().orderBy("_id", false).query()) {
            rows.add(message.getFolderId() + ":" + message.getId() + ":" + message.getSubject());
        }
        // 104 and 105 keep the subject mine and 103 now reads new. 107, 101 and 099 are gone, and
        // the folder 950 row is untouched, with no subject.
        assertEquals(Arrays.asList("0:108:s108", "0:105:mine", "0:104:mine", "0:103:new", "0:102:s102", "0:100:s100", "950:050:null"), rows);
    }
}
