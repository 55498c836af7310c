package ru.pelraro.ui.fragments.mailbox.newmail;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.ui.fragments.mailbox.SmartReplyFragmentParams;

/**
 * A reply to the sender of the mail, under its subject.
 */
public class ReplyMailFragment extends NewMailFragment {

    static final String EXTRA_SMART_REPLY_PARAMS = "extra_smart_reply_params";

    public static ReplyMailFragment newInstance(NewMailParameters parameters, SmartReplyFragmentParams smartReplyParams,
                                                WayToOpenNewEmail way, MailAppAnalytics analytics) {
        return withSmartReply(create(new ReplyMailFragment(), parameters, way, analytics), smartReplyParams);
    }

    static <T extends ReplyMailFragment> T withSmartReply(T fragment, SmartReplyFragmentParams smartReplyParams) {
        fragment.requireArguments().putSerializable(EXTRA_SMART_REPLY_PARAMS, smartReplyParams);
        return fragment;
    }

    @Override
    protected void fillFromHeader(HeaderInfo header) {
        to.setText(header.getFrom());
        subject.setText("Re: " + header.getSubject());
    }

    /** The message answers the mail. */
    @Override
    protected void onSourceMail(SendMessagePersistParamsImpl params, HeaderInfo header) {
        params.setReplyId(header.getMailMessageId());
    }
}
