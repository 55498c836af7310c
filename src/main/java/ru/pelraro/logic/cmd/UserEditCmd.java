/*
 * Wraps one UserEditCommand as the child of a dependent status group keyed by the account's login.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import ru.pelraro.data.cmd.server.UserEditCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.serverapi.DependentStatusCmd;

/**
 * Runs an edit of the user's data authorized for the account; the group's status is the edit's.
 */
public class UserEditCmd extends DependentStatusCmd {

    public UserEditCmd(Context context, MailboxContext mailboxContext, UserEditCommand command) {
        // The mailbox context must have a profile here; a null one throws before the command is
        // added.
        super(context, UserEditCommand.class, mailboxContext.getProfile().getLogin(), null);
        addCommand(command);
    }
}
