package ru.pelraro.data.cmd.server;

import android.content.Context;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Loads the user data of the mailbox context's account anew, which keeps it in the account's data.
 */
public class RefreshUserDataCmd extends AuthorizedCommandImpl {

    public RefreshUserDataCmd(Context context, MailboxContext mailboxContext) {
        super(context, mailboxContext.getProfile().getLogin(), null);
        addCommand(new GetUserDataCommand(context, new ServerCommandEmailParams(mailboxContext.getProfile().getLogin(), null)));
    }
}
