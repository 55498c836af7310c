/*
 * Queries the matching messages once, then runs a LoadSmartReplyCmd for each in turn on the given
 * executor selector, waiting for each to finish before starting the next. Results are collected in
 * query order in a LinkedHashMap. Cancelling stops the loop early and still returns OK with what
 * was collected. A database error or a failed wait returns ERROR and drops the collected replies.
 */
package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import java.sql.SQLException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import ru.pelraro.data.cmd.server.LoadSmartReplyCmd;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.Result;
import ru.pelraro.ui.fragments.mailbox.fastreply.ReplyContainer;
import ru.pelraro.util.log.Log;
import ru.pelraro.utils.TimeProvider;

/**
 * Loads ahead the smart replies of the account's unread inbox messages of the last day. The OK
 * status holds the replies by message id; messages whose load failed are left out.
 */
public class PrefetchSmartReplyCmd extends Command<MailboxContext, CommandStatus<?>> {

    private static final Log LOG = Log.getLog(PrefetchSmartReplyCmd.class);
    /**
     * This is 24 hours: with the clock at 100,000,000 ms, only messages dated after 13,600,000 ms
     * qualify.
     */
    private static final long PERIOD_MILLIS = TimeUnit.DAYS.toMillis(1);

    private final Context context;
    private final TimeProvider timeProvider;

    public PrefetchSmartReplyCmd(Context context, MailboxContext mailboxContext, TimeProvider timeProvider) {
        super(mailboxContext);
        this.context = context;
        this.timeProvider = timeProvider;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
        String login = getParams().getProfile().getLogin();
        Map<String, SmartReplyInfo> replies = new LinkedHashMap<>();
        try {
            for (MailMessage message : OrmContentProvider.getDataBaseHelper(context, DatabaseConfig.getAuthority())
                    .getDao(MailMessage.class).queryBuilder().where()
                    .eq("account", login).and().eq("mFolder", MailBoxFolder.FOLDER_ID_INBOX).and().eq("is_new", true)
                    .and().gt("date", new Date(timeProvider.getCurrentTimeMillis() - PERIOD_MILLIS)).query()) {
                // Checked before each load, so a cancel lets the current load finish but starts no
                // new one.
                if (isCancelled()) {
                    break;
                }
                Result<SmartReplyInfo, CommandStatus<?>> result = new LoadSmartReplyCmd(context, getParams(),
                        new ReplyContainer.ReplyData(message.getId(), message.getTo(), null)).execute(executorSelector).getOrThrow();
                // A non-success result just leaves that message out instead of failing the whole
                // prefetch.
                if (result instanceof Result.Success) {
                    replies.put(message.getId(), ((Result.Success<SmartReplyInfo, CommandStatus<?>>) result).getValue());
                }
            }
        } catch (SQLException | ExecutionException e) {
            LOG.e("Smart reply prefetch failed", e);
            return new CommandStatus.ERROR<>(e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag cleared by the wait, so callers higher up can still see
            // it.
            Thread.currentThread().interrupt();
            return new CommandStatus.ERROR<>(e);
        }
        return new CommandStatus.OK<>(replies);
    }
}
