/*
 * Compose form for redirecting a mail. The base keeps the source subject, and the message is
 * marked with the source mail's id in the forward field plus the redirect send type.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.logic.cmd.sendmessage.SendMessageType;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.NewMailParameters;

/**
 * The mail passed on to new recipients under its own subject.
 */
public class RedirectMailFragment extends NewMailFragment {

    public static RedirectMailFragment newInstance(NewMailParameters parameters, MailAppAnalytics analytics) {
        return create(new RedirectMailFragment(), parameters, WayToOpenNewEmail.OTHER, analytics);
    }

    /**
     * The message is kept as a redirect of the mail, which the server passes on with its body and
     * attachments, and which its sending notification tells apart.
     */
    @Override
    protected void onSourceMail(SendMessagePersistParamsImpl params, HeaderInfo header) {
        // The forward id is the same field plain forwarding uses; only the send type set next
        // marks the message as a redirect.
        params.setForwardId(header.getMailMessageId());
        params.setSendMessageType(SendMessageType.REDIRECT);
    }
}
