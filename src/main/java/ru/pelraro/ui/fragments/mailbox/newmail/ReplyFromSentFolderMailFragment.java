/*
 * Reply form for a mail in the sent folder. It extends ReplyMailFragment for the reply id and the
 * smart-reply arguments, but its header hook only prefixes the subject.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.ui.fragments.mailbox.SmartReplyFragmentParams;

/**
 * A reply to a mail the user sent: its sender is the user, so no recipient is filled in.
 */
public class ReplyFromSentFolderMailFragment extends ReplyMailFragment {

    public static ReplyFromSentFolderMailFragment newInstance(NewMailParameters parameters, SmartReplyFragmentParams smartReplyParams,
                                                              WayToOpenNewEmail way, MailAppAnalytics analytics) {
        return withSmartReply(create(new ReplyFromSentFolderMailFragment(), parameters, way, analytics), smartReplyParams);
    }

    @Override
    protected void fillFromHeader(HeaderInfo header) {
        // Neither super nor the reply-all branch runs, so the recipients stay as the parameters
        // set them.
        subject.setText("Re: " + header.getSubject());
    }
}
