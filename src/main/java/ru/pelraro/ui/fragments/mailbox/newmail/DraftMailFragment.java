package ru.pelraro.ui.fragments.mailbox.newmail;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.AuthAccess;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.DataManagerAccess;
import ru.pelraro.logic.content.FolderAccess;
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
        try {
            getDataManager().getMailMessage(null, header, call -> new Handler(Looper.getMainLooper()).post(
                    () -> call.call(new DataManager.GetMailMessageListener() {
                        @Override
                        public void onMessageLoaded(MailMessageContent content) {
                            if (getView() != null) {
                                to.setText(content.getTo());
                                cc.setText(content.getCC());
                                subject.setText(content.getSubject());
                                body.setText(Html.fromHtml(content.getFormattedBodyHtml()).toString());
                            }
                        }

                        @Override
                        public void onNoMessage() {
                        }

                        @Override
                        public void onError() {
                        }
                    })), RequestInitiator.MANUAL, SelectMailContent.ContentType.FORMATTED_HTML);
        } catch (AuthAccess.AuthAccessException | FolderAccess.FolderAccessException | DataManagerAccess.DataManagerNotReadyException e) {
            // no access to the draft: the form keeps what the header gives
        }
    }
}
