/*
 * Starting from the threads of the folder's 20 newest mails, finds which other folders also hold
 * those threads and queues one header sync per folder, each capped at MAILS_LIMIT. Everything is
 * chosen when the group runs.
 */
package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.MailApplication;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.sync.SyncFolderMailsCmd;

/**
 * Loads the headers of the folder's threads that lie in other folders (replies in Sent, ...): the
 * newest page of each such folder is synced.
 */
public class HeadersInThreadsInFolderPrefetch extends OrdinaryPrefetch {

    public HeadersInThreadsInFolderPrefetch(Context context, MailboxContext mailboxContext) {
        super(context, mailboxContext);
    }

    @Override
    void addPrefetchCommands() throws SQLException {
        long folderId = getMailboxContext().getFolderId();
        List<String> threadIds = selectFolderThreadIds(folderId);
        // No threads means there are no other folders to find; returning here also keeps the in()
        // clause below from getting an empty list.
        if (threadIds.isEmpty()) {
            return;
        }
        QueryBuilder<MailThread, Integer> threads = getDao(MailThread.class).queryBuilder();
        // Only this account's threads among the selected ids take part, and the join below limits
        // the representations to them.
        threads.where().eq("account", getLogin()).and().in("_id", threadIds);
        QueryBuilder<MailThreadRepresentation, Integer> representations = getDao(MailThreadRepresentation.class).queryBuilder();
        // Representations in the current folder are dropped, since that folder is not what this
        // prefetch syncs.
        representations.where().ne(MailThreadRepresentation.COL_NAME_FOLDER_ID, folderId);
        // The LinkedHashSet keeps one sync per folder even when several threads share it, in
        // first-seen order.
        Set<Long> folderIds = new LinkedHashSet<>();
        for (MailThreadRepresentation representation : representations.join(threads).query()) {
            folderIds.add(representation.getFolderId());
        }
        for (Long otherFolderId : folderIds) {
            addCommand(new SyncFolderMailsCmd(getContext(), new LoadMailsParams<>(getMailboxContext(),
                    ((MailApplication) getContext().getApplicationContext()).getDataManager(),
                    otherFolderId, 0, MAILS_LIMIT, null, false, true, true)));
        }
    }
}
