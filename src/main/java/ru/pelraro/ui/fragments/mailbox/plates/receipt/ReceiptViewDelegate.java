/*
 * Shows a paid plate for a mail whose payments meta has status PAID, with the attach owner's
 * subject as its text. It sets no action on the button and falls back to a fixed string when there
 * is no subject.
 */
package ru.pelraro.ui.fragments.mailbox.plates.receipt;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.my.mail.R;

import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;

/**
 * The plate of a paid mail: the payment it asked for is done.
 */
public class ReceiptViewDelegate extends AbstractPlateDelegate {

    /** The screen whose mail's receipt this is. */
    public interface AttachOwner {
        String getSubject();
    }

    private final AttachOwner attachOwner;

    public ReceiptViewDelegate(PlateOwner owner, PlateViewOwner viewOwner, Activity activity, AttachOwner attachOwner) {
        super(owner, viewOwner, activity);
        this.attachOwner = attachOwner;
    }

    @Override
    protected boolean isWanted() {
        MailPaymentsMeta meta = owner.getMailPaymentsMeta();
        return meta != null && meta.getStatus() == MailPaymentsMeta.Status.PAID;
    }

    @Override
    protected void bind(TextView title, TextView text, Button action) {
        title.setText(R.string.plate_paid_title);
        String subject = attachOwner.getSubject();
        // A null subject falls back to the stock paid text; an empty subject is shown as it is.
        text.setText(subject != null ? subject : activity.getString(R.string.plate_paid_text));
    }
}
