/*
 * The constructor parses the folder ids to numbers and adds a LoadFoldersByIds database command.
 * onExecute runs that command, then adds the counters of the loaded folders to the number of
 * single message ids. Result keeps the folder ids as given, alongside that total. The folder
 * lookup is limited to the profile's account.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Counts the messages a selection of whole folders and single messages holds: the folders' message
 * (or unread) counters plus the single messages. The OK status holds a Result.
 */
public class CountAllMessagesCommandGroup extends CommandGroup {

    private final LoadFoldersByIds loadFolders;
    private final List<String> folderIds;
    private final List<String> messageIds;
    private final boolean unreadOnly;

    public CountAllMessagesCommandGroup(Context context, MailboxContext mailboxContext, List<String> folderIds,
                                        List<String> messageIds, boolean unreadOnly) {
        this.folderIds = folderIds;
        this.messageIds = messageIds;
        this.unreadOnly = unreadOnly;
        List<Long> ids = new ArrayList<>();
        // Every folder id must be a decimal long; otherwise Long.valueOf throws
        // NumberFormatException here, in the constructor.
        for (String id : folderIds) {
            ids.add(Long.valueOf(id));
        }
        loadFolders = new LoadFoldersByIds(context, mailboxContext.getProfile().getLogin(), ids);
        // Added to the group so that super.onExecute runs the query before the counting below.
        addCommand(loadFolders);
    }

    @Override
    protected Object onExecute(ExecutorSelector executorSelector) {
        super.onExecute(executorSelector);
        AsyncDbHandler.CommonResponse<MailBoxFolder, Integer> folders = loadFolders.getResult();
        // A missing or failed database response gives an ERROR status rather than a partial count.
        if (folders == null || !folders.isSuccess()) {
            return new CommandStatus.ERROR<>();
        }
        // Each single message counts once. For example, three messages plus folders with 10 and 5
        // unread, with unreadOnly set, give 18.
        int count = messageIds.size();
        // A folder id not found for this account is absent from the items and adds nothing.
        for (MailBoxFolder folder : folders.getItems()) {
            count += unreadOnly ? folder.getUnreadCount() : folder.getMessagesCount();
        }
        // The folder ids go into the Result as strings, copied to an array in input order.
        return new CommandStatus.OK<>(new Result(folderIds.toArray(new String[0]), count));
    }

    public static class Result {
        private final String[] folderIds;
        private final int messagesCount;

        public Result(String[] folderIds, int messagesCount) {
            this.folderIds = folderIds;
            this.messagesCount = messagesCount;
        }

        public String[] getFolderIds() {
            return folderIds;
        }

        public int getMessagesCount() {
            return messagesCount;
        }
    }

    private static class LoadFoldersByIds extends DatabaseCommandBase<List<Long>, MailBoxFolder, Integer> {
        private final String account;

        LoadFoldersByIds(Context context, String account, List<Long> folderIds) {
            super(context, MailBoxFolder.class, folderIds);
            this.account = account;
        }

        @Override
        public AsyncDbHandler.CommonResponse<MailBoxFolder, Integer> request(Dao<MailBoxFolder, Integer> dao) throws SQLException {
            // Matches only this account's folders whose _id is among the parsed ids, so another
            // account's folders are never counted.
            return new AsyncDbHandler.CommonResponse<>(dao.queryBuilder().where()
                    .eq("account", account).and().in("_id", getParams()).query());
        }
    }
}
