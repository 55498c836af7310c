/*
 * Compose form for reopening a draft. The header's subject is set first, then the draft's stored
 * content replaces the recipients, subject and body once it loads. Sending marks the message with
 * the draft's id.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.text.Html;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.NewMailParameters;

/**
 * A draft taken up again, with its content.
 */
public class DraftMailFragment extends NewMailFragment {

    public static DraftMailFragment newInstance(NewMailParameters parameters, MailAppAnalytics analytics) {
        return create(new DraftMailFragment(), parameters, WayToOpenNewEmail.OTHER, analytics);
    }

    /**
     * The draft's own content fills the form: its recipients, subject and body, as the server or
     * the device keeps them.
     */
    @Override
    protected void fillFromHeader(HeaderInfo header) {
        super.fillFromHeader(header);
        // This runs only if the content loads while the view still exists; otherwise the form
        // keeps what the parameters and header gave. The body arrives as formatted HTML and is
        // reduced to its plain text.
        loadContent(header, content -> {
            to.setText(content.getTo());
            cc.setText(content.getCC());
            subject.setText(content.getSubject());
            body.setText(Html.fromHtml(content.getFormattedBodyHtml()).toString());
        });
    }

    /** The message is the draft sent: the draft goes once it is. */
    @Override
    protected void onSourceMail(SendMessagePersistParamsImpl params, HeaderInfo header) {
        params.setDraftId(header.getMailMessageId());
    }
}
