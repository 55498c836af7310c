/*
 * Runs inside the database command base with the MailMessage DAO. A single DELETE removes the
 * account's matching messages. When whole threads are removed, a second DELETE removes the
 * representations of those threads through a subquery on the thread table. Only the message count
 * is answered.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.content.MailboxContext;

/**
 * Removes messages marked as spam from the account's lists: the given messages, the messages of
 * the given threads and those threads' representations; with newslettersOnly, only newsletters.
 * Answers the number of messages removed.
 */
public class RemoveSpamMessagesCommand extends DatabaseCommandBase<MailboxContext, MailMessage, Integer> {

    private final List<String> mailIds;
    private final List<String> threadIds;
    private final boolean newslettersOnly;

    public RemoveSpamMessagesCommand(Context context, MailboxContext mailboxContext, List<String> mailIds,
                                     List<String> threadIds, boolean newslettersOnly) {
        super(context, MailMessage.class, mailboxContext);
        this.mailIds = mailIds;
        this.threadIds = threadIds;
        this.newslettersOnly = newslettersOnly;
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> request(Dao<MailMessage, Integer> dao) throws SQLException {
        String account = getParams().getProfile().getLogin();
        DeleteBuilder<MailMessage, Integer> messages = dao.deleteBuilder();
        Where<MailMessage, Integer> where = messages.where();
        where.eq("account", account).and().or(where.in("_id", mailIds), where.in("mail_thread_id", threadIds));
        if (newslettersOnly) {
            where.and().eq("is_newsletter", true);
        }
        int removed = messages.delete();
        // Representations go only when all of a thread's messages were deleted. With
        // newslettersOnly the threads may still hold other messages, so they keep their
        // representations.
        if (!newslettersOnly && !threadIds.isEmpty()) {
            QueryBuilder<MailThread, Integer> threads = obtainDao(MailThread.class)
                    .queryBuilder().selectColumns("id");
            // Limits the subquery to the account's own threads among the given ids.
            threads.where().eq("account", account).and().in("_id", threadIds);
            DeleteBuilder<MailThreadRepresentation, Integer> representations =
                    obtainDao(MailThreadRepresentation.class).deleteBuilder();
            representations.where().in(MailThreadRepresentation.COL_NAME_MAIL_THREAD, threads);
            representations.delete();
        }
        return new AsyncDbHandler.CommonResponse<>(removed);
    }
}
