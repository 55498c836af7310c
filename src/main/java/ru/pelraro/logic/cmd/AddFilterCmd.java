/*
 * Adds a mail filter on the server and records why the add was refused. The constructor reads the
 * account info and folder state from the mailbox context and queues an AddFilterCommand with the
 * filter parameters. Every command still executes through the base class. Afterwards only an
 * AddFilterCommand error whose data is a String is inspected: "over_limit" sets overLimit and
 * "exists" sets alreadyExists. Callers read the two flags once execution is done.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.server.AddFilterCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.serverapi.FolderState;
import ru.pelraro.ui.fragments.mailbox.FilterParameters;

public class AddFilterCmd extends CheckFilterExistingCmd {
    /**
     * Both flags start false. Each becomes true only when its server error string is seen.
     */
    private boolean overLimit;
    private boolean alreadyExists;

    public AddFilterCmd(final Context context, final MailboxContext mailboxContext, final FilterParameters params) {
        super(context, mailboxContext, params);
        final AccountInfo info = MailboxContextUtil.getAccountInfo(mailboxContext, CommonDataManager.getInstance(context));
        final FolderState state = MailboxContextUtil.getFolderState(mailboxContext);
        addCommand(new AddFilterCommand(context, new AddFilterCommand.Params(info, state, params)));
    }

    @Override
    @Nullable
    @CheckForNull
    protected <T> T onExecuteCommand(final Command<?, T> cmd, final ExecutorSelector executorSelector)
            throws JSONException {
        // The base result is returned unchanged, and the flags are only a side record of it.
        final T result = super.onExecuteCommand(cmd, executorSelector);
        if (cmd instanceof AddFilterCommand && result instanceof CommandStatus.ERROR) {
            CommandStatus.ERROR error = (CommandStatus.ERROR) result;
            // Errors with non-String data, or with a String other than these two, leave both flags
            // false.
            if (error.getData() instanceof String) {
                String errorInfo = (String) error.getData();
                if (errorInfo.equals("over_limit")) {
                    overLimit = true;
                } else if (errorInfo.equals("exists")) {
                    alreadyExists = true;
                }
            }
        }
        return result;
    }

    public boolean isAlreadyExists() {
        return alreadyExists;
    }

    public boolean isOverLimit() {
        return overLimit;
    }
}
