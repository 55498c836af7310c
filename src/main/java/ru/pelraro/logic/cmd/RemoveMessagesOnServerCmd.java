/*
 * Works in two steps that share the removed list. onExecute queries the local database for the ids
 * of matching messages, and only if there are any does it go on to the base class's POST, whose
 * params include those ids joined by commas. Because the ids come from local rows, this must run
 * before RemoveSpamMessagesCommand deletes them; run after it, the query finds nothing and the
 * server is never told.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;

/**
 * Removes from the server the account's messages that RemoveSpamMessagesCommand removes from the
 * device: the given messages and those of the given threads (with newslettersOnly, only
 * newsletters). The OK status holds the number of messages removed; with none, nothing is sent.
 */
public class RemoveMessagesOnServerCmd extends MailboxPostCommand {

    private final List<String> mailIds;
    private final List<String> threadIds;
    private final boolean newslettersOnly;
    /**
     * Filled anew on each run. putParams and onSuccess read it, so they depend on onExecute having
     * filled it first.
     */
    private final List<String> removed = new ArrayList<>();

    public RemoveMessagesOnServerCmd(Context context, MailboxContext mailboxContext, List<String> mailIds,
                                     List<String> threadIds, boolean newslettersOnly) {
        super(context, mailboxContext);
        this.mailIds = mailIds;
        this.threadIds = threadIds;
        this.newslettersOnly = newslettersOnly;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
        removed.clear();
        try {
            Dao<MailMessage, Integer> dao = OrmContentProvider.getDataBaseHelper(getContext(), DatabaseConfig.getAuthority())
                    .getDao(MailMessage.class);
            // Both in clauses are built on this Where and taken by or(), giving account = ? AND
            // (_id IN … OR mail_thread_id IN …). SelectArg binds each value instead of putting it
            // into the SQL text.
            Where<MailMessage, Integer> where = dao.queryBuilder().where();
            where.eq("account", new SelectArg(SqlType.STRING, getLogin()))
                    .and().or(where.in("_id", args(mailIds)), where.in("mail_thread_id", args(threadIds)));
            if (newslettersOnly) {
                where.and().eq("is_newsletter", true);
            }
            for (MailMessage message : where.query()) {
                removed.add(message.getId());
            }
        } catch (SQLException e) {
            return new CommandStatus.ERROR<>(e);
        }
        return removed.isEmpty() ? new CommandStatus.OK<>(0) : super.onExecute(executorSelector);
    }

    private static List<SelectArg> args(List<String> values) {
        List<SelectArg> args = new ArrayList<>();
        for (String value : values) {
            args.add(new SelectArg(SqlType.STRING, value));
        }
        return args;
    }

    @Override
    protected String getPath() {
        return "api/v1/messages/remove";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        super.putParams(params);
        params.put("ids", TextUtils.join(",", removed));
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) {
        // The body is not read; success answers the count of ids that were sent.
        return new CommandStatus.OK<>(removed.size());
    }
}
