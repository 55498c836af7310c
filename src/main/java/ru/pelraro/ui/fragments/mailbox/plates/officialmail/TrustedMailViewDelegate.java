/*
 * Shows a plate on mails the data manager marks as trusted; its button hands off to the owner to
 * open the security letters page. It also logs actions on shown mails. The plate check looks the
 * message up by account email and message id on each call instead of using the screen's content.
 * Action tracking reads the trusted mail config on every call and needs both its enabled and
 * analytics flags.
 */
package ru.pelraro.ui.fragments.mailbox.plates.officialmail;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.my.mail.R;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.analytics.EventLogger;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.mailbox.TrustedAnalyticsType;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.utils.Locator;

/**
 * The plate of a mail from a verified sender, with a link to the security letters, and the
 * analytics of what is done with the mails shown while the trusted mail config asks for it.
 */
public class TrustedMailViewDelegate extends AbstractPlateDelegate {

    /** Opens the page about official letters. */
    public interface TrustedMailOwner extends PlateOwner {
        void openSecurityLetters();
    }

    private final TrustedMailOwner trustedOwner;

    public TrustedMailViewDelegate(Activity activity, PlateViewOwner viewOwner, TrustedMailOwner owner) {
        super(owner, viewOwner, activity);
        this.trustedOwner = owner;
    }

    /** The mail's header carries the sender's verified mark (BIMI). */
    @Override
    protected boolean isWanted() {
        // A null message, when the data manager has none for these ids, keeps the plate hidden.
        MailMessage message = CommonDataManager.getInstance(activity).getMailMessage(owner.getAccountEmail(), owner.getMessageId());
        return message != null && message.isTrustedMail();
    }

    @Override
    protected void bind(TextView title, TextView text, Button action) {
        title.setText(R.string.plate_trusted_title);
        text.setText(R.string.plate_trusted_text);
        setAction(action, R.string.plate_more, v -> trustedOwner.openSecurityLetters());
    }

    public void trackAction(TrustedAnalyticsType type, MailMessageContent content) {
        Configuration.TrustedMailConfig config = ConfigurationRepository.from(activity).getConfiguration().getTrustedMailConfig();
        // Nothing is logged without content, or unless both the feature and its analytics are on.
        if (content == null || !config.isEnabled() || !config.isAnalyticsEnabled()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("action", type.getAction());
        // A missing sender is logged as an empty string.
        params.put("from", content.getFrom() != null ? content.getFrom() : "");
        Locator.locate(activity, EventLogger.class).logEvent("TrustedMail_Action", params);
    }
}
