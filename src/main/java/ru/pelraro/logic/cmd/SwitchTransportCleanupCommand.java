/*
 * Wipes an account's mail rows from the app database in one transaction, keyed by the profile's
 * login. Thread representations are matched through a subquery on the account's thread ids, since
 * they are tied to threads; every other table is cleared by its own account column through
 * deleteByAccount. The delete counts of all tables are summed into the status.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.concurrent.Callable;

import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.data.sqlitehelper.MailOrmLiteSqliteOpenHelper;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;

/**
 * Drops the mail data an account holds in the database (folders, threads, messages and what hangs
 * on them), as the rows loaded over the old transport don't fit the new one. The OK status holds
 * the number of rows deleted; a failed delete gives ERROR and leaves the rows as they were.
 */
public class SwitchTransportCleanupCommand extends Command<MailboxProfile, CommandStatus<Integer>> {

    private static final Log LOG = Log.getLog(SwitchTransportCleanupCommand.class);

    private final Context context;

    public SwitchTransportCleanupCommand(Context context, MailboxProfile profile) {
        super(profile);
        this.context = context;
    }

    @Override
    protected CommandStatus<Integer> onExecute(ExecutorSelector executorSelector) {
        final MailOrmLiteSqliteOpenHelper helper = OrmContentProvider.getDataBaseHelper(context, DatabaseConfig.getAuthority());
        final String account = getParams().getLogin();
        ConnectionSource source = helper.getConnectionSource();
        try {
            // callInTransaction commits only if call() returns; an SQLException from any delete
            // rolls back the ones before it and reaches the catch below.
            int deleted = TransactionManager.callInTransaction(source, new Callable<Integer>() {
                @Override
                public Integer call() throws SQLException {
                    Dao<MailThread, Integer> threads = helper.getDao(MailThread.class);
                    // The subquery selects only thread ids, the column the representations link
                    // to; it is only built here and runs as part of the representation delete.
                    QueryBuilder<MailThread, Integer> accountThreads = threads.queryBuilder().selectColumns("id");
                    accountThreads.where().eq("account", account);
                    Dao<MailThreadRepresentation, Integer> representations = helper.getDao(MailThreadRepresentation.class);
                    DeleteBuilder<MailThreadRepresentation, Integer> deleteRepresentations = representations.deleteBuilder();
                    deleteRepresentations.where().in(MailThreadRepresentation.COL_NAME_MAIL_THREAD, accountThreads);
                    // Representations go first because their subquery reads MailThread rows; once
                    // the thread delete below had run, it would match nothing and leave those
                    // representations behind.
                    int count = deleteRepresentations.delete();
                    // Each table's count adds to the total: 3 representation rows plus 40 message
                    // rows and nothing else give 43.
                    count += deleteByAccount(helper.getDao(Attach.class), account);
                    count += deleteByAccount(helper.getDao(MailMessageContent.class), account);
                    count += deleteByAccount(helper.getDao(MailMessage.class), account);
                    count += deleteByAccount(threads, account);
                    count += deleteByAccount(helper.getDao(MetaThread.class), account);
                    count += deleteByAccount(helper.getDao(MailBoxFolder.class), account);
                    return count;
                }
            });
            return new CommandStatus.OK<>(deleted);
        } catch (SQLException e) {
            LOG.e("Can't clean up the data of " + account, e);
            return new CommandStatus.ERROR<>();
        }
    }

    /**
     * Deletes every row of the DAO's table whose account column equals the login and returns how
     * many went; a table with no such rows adds 0.
     */
    private static <T, ID> int deleteByAccount(Dao<T, ID> dao, String account) throws SQLException {
        DeleteBuilder<T, ID> delete = dao.deleteBuilder();
        delete.where().eq("account", account);
        return delete.delete();
    }
}
