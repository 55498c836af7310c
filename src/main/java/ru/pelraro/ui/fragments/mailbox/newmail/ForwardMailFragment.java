/*
 * Compose form for forwarding. The subject gets a "Fwd: " prefix, the body is replaced by the
 * loaded mail's text, and the sent message carries the forwarded mail's id.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.text.Html;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.NewMailParameters;

public class ForwardMailFragment extends NewMailFragment {

    public static ForwardMailFragment newInstance(NewMailParameters parameters, MailAppAnalytics analytics) {
        return create(new ForwardMailFragment(), parameters, WayToOpenNewEmail.OTHER, analytics);
    }

    /** The forwarded mail's text is the body. */
    @Override
    protected void fillFromHeader(HeaderInfo header) {
        // The base fillFromHeader is not called. A subject of "Hello" becomes "Fwd: Hello", and
        // the recipients stay as the parameters set them.
        subject.setText("Fwd: " + header.getSubject());
        loadContent(header, content -> body.setText(Html.fromHtml(content.getFormattedBodyHtml()).toString().trim()));
    }

    /** The forwarded mail goes along with the message. */
    @Override
    protected void onSourceMail(SendMessagePersistParamsImpl params, HeaderInfo header) {
        params.setForwardId(header.getMailMessageId());
    }
}
