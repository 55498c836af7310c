/*
 * Command run on the DATABASE executor that fetches two lists through the ORMLite helper for the
 * configured authority. Mails are filtered directly by account, folder and id. Thread
 * representations are filtered by folder and then joined to a query of the account's threads with
 * the given ids, so only representations whose thread matches are kept. Both lists go into a
 * Result inside an OK status, and any SQLException is logged and becomes an ERROR with no payload.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;

/**
 * Reads the given mails and the representations of the given threads within the given folders of
 * one account; answers OK with both lists, or ERROR when the database fails.
 */
public class GetMailsAndThreadRepresentaionsByIds extends Command<GetMailsAndThreadRepresentaionsByIds.Params, CommandStatus<?>> {

    private static final Log LOG = Log.getLog(GetMailsAndThreadRepresentaionsByIds.class);

    /**
     * Used only by getDao to reach the database helper.
     */
    private final Context context;

    public GetMailsAndThreadRepresentaionsByIds(Context context, Params params) {
        super(params);
        this.context = context;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
        try {
            Dao<MailMessage, Integer> mailDao = getDao(MailMessage.class);
            // Folder ids are longs and mail ids are strings, as in Params; the account, folder and
            // id conditions must all hold for a mail.
            List<MailMessage> mails = mailDao.queryBuilder().where()
                    .eq("account", getParams().getAccount())
                    .and().in("mFolder", getParams().getFolderIds())
                    .and().in("_id", getParams().getMailIds()).query();
            Dao<MailThread, Integer> threadDao = getDao(MailThread.class);
            // The thread query is only built here, not run; it serves as the right side of the
            // join below.
            QueryBuilder<MailThread, Integer> threads = threadDao.queryBuilder();
            threads.where().eq("account", getParams().getAccount()).and().in("_id", getParams().getThreadIds());
            Dao<MailThreadRepresentation, Integer> representationDao = getDao(MailThreadRepresentation.class);
            QueryBuilder<MailThreadRepresentation, Integer> representations = representationDao.queryBuilder();
            // Representations are limited to the same folders as the mails, and the join with
            // threads adds the account and thread id conditions.
            representations.where().in(MailThreadRepresentation.COL_NAME_FOLDER_ID, getParams().getFolderIds());
            // The mail query has already run, so if the join query fails, the mails read so far
            // are discarded and the result is ERROR.
            return new CommandStatus.OK<>(new Result(mails, representations.join(threads).query()));
        } catch (SQLException e) {
            LOG.e("Unable to read mails and threads", e);
            return new CommandStatus.ERROR<>();
        }
    }

    private <T> Dao<T, Integer> getDao(Class<T> entityClass) throws SQLException {
        // Each call looks up a DAO for the entity class; a SQLException here is turned into ERROR
        // by onExecute.
        return OrmContentProvider.getDataBaseHelper(context, DatabaseConfig.getAuthority()).getDao(entityClass);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("DATABASE");
    }

    /**
     * Holds the two query results as given; the lists are not copied.
     */
    public static class Result {
        private final List<MailMessage> mails;
        private final List<MailThreadRepresentation> threadRepresentations;

        public Result(List<MailMessage> mails, List<MailThreadRepresentation> threadRepresentations) {
            this.mails = mails;
            this.threadRepresentations = threadRepresentations;
        }

        public List<MailMessage> getMails() {
            return mails;
        }

        public List<MailThreadRepresentation> getThreadRepresentations() {
            return threadRepresentations;
        }
    }

    /**
     * folderIds limits both the mails and the representations; mailIds and threadIds are strings,
     * while folder ids are longs.
     */
    public static class Params {
        private final String account;
        private final List<Long> folderIds;
        private final List<String> mailIds;
        private final List<String> threadIds;

        public Params(String account, List<Long> folderIds, List<String> mailIds, List<String> threadIds) {
            this.account = account;
            this.folderIds = folderIds;
            this.mailIds = mailIds;
            this.threadIds = threadIds;
        }

        public String getAccount() {
            return account;
        }

        public List<Long> getFolderIds() {
            return folderIds;
        }

        public List<String> getMailIds() {
            return mailIds;
        }

        public List<String> getThreadIds() {
            return threadIds;
        }
    }
}
