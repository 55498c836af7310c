/*
 * Base for mail API requests that post for one mailbox: it fixes the method and takes the login
 * from the MailboxContext's profile, both for the session and as the email parameter.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import java.util.Map;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;

/**
 * A POST to the mail API for the mailbox context's account: its session goes along and the
 * request names it as "email"; commands add their own params after calling this one's.
 */
public abstract class MailboxPostCommand extends NetworkCommand<MailboxContext, CommandStatus<?>> {

    protected MailboxPostCommand(Context context, MailboxContext mailboxContext) {
        super(context, mailboxContext);
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    @Override
    protected String getLogin() {
        return getParams().getProfile().getLogin();
    }

    /**
     * Subclasses that override this must call it, or the email parameter is lost.
     */
    @Override
    protected void putParams(Map<String, String> params) {
        params.put("email", getLogin());
    }
}
