/*
 * Wraps a GetUserDataCommand in an authorized command for the mailbox context's login and folder
 * state.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Loads the user data of the mailbox context's account anew, which keeps it in the account's data.
 */
public class RefreshUserDataCmd extends AuthorizedCommandImpl {

    public RefreshUserDataCmd(Context context, MailboxContext mailboxContext) {
        super(context, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getFolderState(mailboxContext));
        // The inner command gets its own params, built from the same login and folder state that
        // the authorized wrapper receives.
        addCommand(new GetUserDataCommand(context, new ServerCommandEmailParams(MailboxContextUtil.getLogin(mailboxContext),
                MailboxContextUtil.getFolderState(mailboxContext))));
    }
}
