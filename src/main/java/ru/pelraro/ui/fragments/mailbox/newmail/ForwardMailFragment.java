package ru.pelraro.ui.fragments.mailbox.newmail;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.NewMailParameters;

public class ForwardMailFragment extends NewMailFragment {

    public static ForwardMailFragment newInstance(NewMailParameters parameters, MailAppAnalytics analytics) {
        return create(new ForwardMailFragment(), parameters, WayToOpenNewEmail.OTHER, analytics);
    }

    @Override
    protected void fillFromHeader(HeaderInfo header) {
        subject.setText("Fwd: " + header.getSubject());
    }

    /** The forwarded mail goes along with the message. */
    @Override
    protected void onSourceMail(SendMessagePersistParamsImpl params, HeaderInfo header) {
        params.setForwardId(header.getMailMessageId());
    }
}
