/*
 * Command run on the DATABASE executor that reads only the sender column of matching messages and
 * collects the non-null senders in the order they are first met. A row counts when it belongs to
 * the account and is either one of the listed ids inside the current folder or any message of the
 * listed folders. On a SQLException the failure is logged and the set is returned as it stands.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;

/**
 * Gathers, without repeats, the senders of the given messages of the current folder and of all
 * messages of the given folders of one account; an empty set when the database fails.
 */
public class GetUniqueSendersByIdsCmd extends Command<GetUniqueSendersByIdsCmd.Params, Set<String>> {

    private static final Log LOG = Log.getLog(GetUniqueSendersByIdsCmd.class);

    private final Context context;

    public GetUniqueSendersByIdsCmd(Context context, Params params) {
        super(params);
        this.context = context;
    }

    @Override
    protected Set<String> onExecute(ExecutorSelector executorSelector) {
        // LinkedHashSet drops repeated senders but keeps the order in which each was first seen.
        Set<String> senders = new LinkedHashSet<>();
        try {
            Dao<MailMessage, Integer> dao = OrmContentProvider.getDataBaseHelper(context, DatabaseConfig.getAuthority()).getDao(MailMessage.class);
            // Only the from_full column is selected, since the loop below reads nothing but
            // getFrom from each row.
            Where<MailMessage, Integer> where = dao.queryBuilder().selectColumns("from_full").where();
            where.and(where.eq("account", getParams().getAccount()),
                    where.or(where.and(where.eq("mFolder", getParams().getCurrentFolder()), where.in("_id", getParams().getMessageIds())),
                            where.in("mFolder", toFolderIds(getParams().getFolderIds()))));
            // where.query() runs account and (mFolder = current and _id in messageIds, or mFolder
            // in folderIds); e.g. current folder 5, ids [a, b] and folders ["7"] keep a or b from
            // folder 5 plus every message of folder 7.
            for (MailMessage message : where.query()) {
                // Rows without a sender are skipped, so the set never holds null.
                if (message.getFrom() != null) {
                    senders.add(message.getFrom());
                }
            }
        } catch (SQLException e) {
            LOG.e("Unable to read senders", e);
        }
        return senders;
    }

    /**
     * Turns the string folder ids into longs for the mFolder column; a non-numeric id throws
     * NumberFormatException, which leaves onExecute because only SQLException is caught.
     */
    private static List<Long> toFolderIds(List<String> folderIds) {
        List<Long> ids = new ArrayList<>();
        for (String id : folderIds) {
            ids.add(Long.valueOf(id));
        }
        return ids;
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("DATABASE");
    }

    /**
     * currentFolder is a long, while folderIds are strings that toFolderIds parses; messageIds
     * only count within currentFolder.
     */
    public static class Params {
        private final String account;
        private final long currentFolder;
        private final List<String> folderIds;
        private final List<String> messageIds;

        public Params(String account, long currentFolder, List<String> folderIds, List<String> messageIds) {
            this.account = account;
            this.currentFolder = currentFolder;
            this.folderIds = folderIds;
            this.messageIds = messageIds;
        }

        public String getAccount() {
            return account;
        }

        public long getCurrentFolder() {
            return currentFolder;
        }

        public List<String> getFolderIds() {
            return folderIds;
        }

        public List<String> getMessageIds() {
            return messageIds;
        }
    }
}
