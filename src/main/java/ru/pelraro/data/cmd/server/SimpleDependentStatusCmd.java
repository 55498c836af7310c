/*
 * Passes the wrapped command's class, with the context's login and folder state, to
 * DependentStatusCmd, then adds the command as its only child. T is the wrapped command's result
 * type and only types the constructor argument.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.serverapi.DependentStatusCmd;

/**
 * One command run authorized for the account of the mailbox context, with that command's result.
 */
public class SimpleDependentStatusCmd<T> extends DependentStatusCmd {

    public SimpleDependentStatusCmd(Context context, MailboxContext mailboxContext, Command<?, T> command) {
        super(context, command.getClass(), MailboxContextUtil.getLogin(mailboxContext),
                MailboxContextUtil.getFolderState(mailboxContext));
        addCommand(command);
    }
}
