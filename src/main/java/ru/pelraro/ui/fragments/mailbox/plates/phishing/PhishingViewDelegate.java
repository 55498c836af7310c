/*
 * Shows a warning on mail content flagged as maybe phishing, while the phishing config is enabled
 * and the mail's plate has not been closed. Closing stores the mail's id through PhishingProvider,
 * so isWanted keeps the plate away afterwards. The report button calls the owner's report and then
 * removes the plate without writing the id here. PhishingProvider.markReported writes the same
 * flag as closing.
 */
package ru.pelraro.ui.fragments.mailbox.plates.phishing;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.my.mail.R;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;

/**
 * Warns about a mail that may be phishing (while the phishing feature is on) and offers to report
 * it; a closed or reported mail's plate stays away.
 */
public class PhishingViewDelegate extends AbstractPlateDelegate {

    /** The mail shown and the report. */
    public interface PhishingOwner extends PlateOwner {
        MailMessageContent getMessageContent();

        void reportPhishing();
    }

    private final PhishingOwner phishingOwner;

    public PhishingViewDelegate(Activity activity, PlateViewOwner viewOwner, PhishingOwner owner) {
        super(owner, viewOwner, activity);
        this.phishingOwner = owner;
    }

    @Override
    protected boolean isWanted() {
        MailMessageContent content = phishingOwner.getMessageContent();
        // A null content ends the check before the configuration or the preferences are read.
        return content != null && content.isMaybePhishing()
                && ConfigurationRepository.from(activity).getConfiguration().getPhishingConfig().isEnabled()
                && !PhishingProvider.isPhishingPlateClosed(activity, owner.getMessageId());
    }

    @Override
    protected void bind(TextView title, TextView text, Button action) {
        title.setText(R.string.plate_phishing_title);
        text.setText(R.string.plate_phishing_text);
        setAction(action, R.string.plate_report, v -> {
            phishingOwner.reportPhishing();
            remove();
        });
    }

    @Override
    protected void close() {
        PhishingProvider.markClosed(activity, owner.getMessageId());
        super.close();
    }
}
