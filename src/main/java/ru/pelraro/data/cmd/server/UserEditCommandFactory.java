/*
 * Builds UserEditCommand instances for one mailbox context. Each public method fills a fresh map
 * with boolean fields written as "true" or "false", and create looks up the login from the context
 * and wraps the map in params.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;

/**
 * The user data edits the app makes for the account of a mailbox context.
 */
public class UserEditCommandFactory {

    private final Context context;
    private final MailboxContext mailboxContext;

    public UserEditCommandFactory(Context context, MailboxContext mailboxContext) {
        this.context = context;
        this.mailboxContext = mailboxContext;
    }

    /**
     * The privacy agreement accepted, and whether the user closed its notice to accept it.
     */
    public UserEditCommand createPrivacyAgreementCommand(boolean closes) {
        // For example, createPrivacyAgreementCommand(false) sends privacy_agreement_accepted=true
        // and privacy_agreement_closed=false; acceptance is always sent as true.
        Map<String, String> fields = new HashMap<>();
        fields.put("privacy_agreement_accepted", String.valueOf(true));
        fields.put("privacy_agreement_closed", String.valueOf(closes));
        return create(fields);
    }

    public UserEditCommand createNewslettersCommand(boolean accepted) {
        Map<String, String> fields = new HashMap<>();
        fields.put("newsletters_accepted", String.valueOf(accepted));
        return create(fields);
    }

    /**
     * The login is read on every call, so a command carries the context's login at the time it is
     * built, not at the time the factory was made.
     */
    private UserEditCommand create(Map<String, String> fields) {
        return new UserEditCommand(context, new UserEditCommand.Params(MailboxContextUtil.getLogin(mailboxContext), fields));
    }
}
