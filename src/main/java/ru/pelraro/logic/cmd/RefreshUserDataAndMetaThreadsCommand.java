/*
 * Runs RefreshUserDataCmd through the same executor selector and blocks until it finishes. When it
 * answers OK with a GetUserDataResult and this command wasn't cancelled, it then runs
 * SyncLocalMetaThreadOptionCommand with the login, the legacy meta thread flag and the states from
 * that result, again waiting for it. Execution failures of either command are logged and end in an
 * ERROR holding the exception.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import java.util.concurrent.ExecutionException;

import ru.pelraro.data.cmd.server.GetUserDataResult;
import ru.pelraro.data.cmd.server.RefreshUserDataCmd;
import ru.pelraro.logic.cmd.metathreads.SyncLocalMetaThreadOptionCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;

/**
 * Loads the account's user data anew and keeps the meta thread options it reports. The result is
 * the user data load's status: OK holds the GetUserDataResult.
 */
public class RefreshUserDataAndMetaThreadsCommand extends Command<MailboxContext, CommandStatus<?>> {

    private static final Log LOG = Log.getLog(RefreshUserDataAndMetaThreadsCommand.class);

    private final Context context;

    public RefreshUserDataAndMetaThreadsCommand(Context context, MailboxContext mailboxContext) {
        super(mailboxContext);
        this.context = context;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
        try {
            Object result = new RefreshUserDataCmd(context, getParams()).execute(executorSelector).getOrThrow();
            // A result that isn't a CommandStatus is treated as a failure.
            if (!(result instanceof CommandStatus)) {
                return new CommandStatus.ERROR<>();
            }
            CommandStatus<?> status = (CommandStatus<?>) result;
            if (status instanceof CommandStatus.OK && status.getData() instanceof GetUserDataResult && !isCancelled()) {
                GetUserDataResult data = (GetUserDataResult) status.getData();
                // The sync's own status is ignored. Only an exception thrown while waiting for it
                // changes the answer, turning it into an ERROR even though the user data did load.
                new SyncLocalMetaThreadOptionCommand(context, new SyncLocalMetaThreadOptionCommand.Params(
                        getParams().getProfile().getLogin(), data.isLegacyMetaThreadEnabled(), data.getMetaThreadStates()))
                        .execute(executorSelector).getOrThrow();
            }
            return status;
        } catch (ExecutionException e) {
            LOG.e("User data refresh failed", e);
            return new CommandStatus.ERROR<>(e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers still see it.
            Thread.currentThread().interrupt();
            return new CommandStatus.ERROR<>(e);
        }
    }
}
