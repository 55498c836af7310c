/*
 * Shows a plate for a mail whose payments meta has the type given to the constructor and is still
 * unpaid, and offers a pay button. Both isWanted and bind read the meta afresh from the owner, so
 * each call sees the meta the owner holds at that moment. The shared presenter factory builds the
 * pay click, which takes the mail's message id, folder id and meta to the screen's payment
 * delegate.
 */
package ru.pelraro.ui.fragments.mailbox.plates;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.my.mail.R;

import ru.pelraro.logic.content.MailPaymentsMeta;

/**
 * The plate of a mail that asks for a payment of one type: it offers to pay it while unpaid.
 */
public class PaymentPlateDelegate extends AbstractPlateDelegate {
    private final MailPaymentsMeta.Type type;
    /**
     * A string resource id for the title, resolved only when bind sets it.
     */
    private final int title;
    private final PaymentPlatesPresenterFactory presenterFactory;

    public PaymentPlateDelegate(PlateOwner owner, PlateViewOwner viewOwner, Activity activity,
                                PaymentPlatesPresenterFactory presenterFactory, MailPaymentsMeta.Type type, int title) {
        super(owner, viewOwner, activity);
        this.presenterFactory = presenterFactory;
        this.type = type;
        this.title = title;
    }

    @Override
    protected boolean isWanted() {
        MailPaymentsMeta meta = owner.getMailPaymentsMeta();
        return meta != null && meta.getType() == type && meta.getStatus() == MailPaymentsMeta.Status.NOT_PAID;
    }

    @Override
    protected void bind(TextView titleView, TextView text, Button action) {
        MailPaymentsMeta meta = owner.getMailPaymentsMeta();
        if (meta == null || meta.getStatus() == MailPaymentsMeta.Status.PAID) {
            remove();
            return;
        }
        titleView.setText(title);
        // A meta without a payment id fills the placeholder with an empty string rather than the
        // text "null".
        text.setText(activity.getString(R.string.plate_payment_text, meta.getPaymentId() != null ? meta.getPaymentId() : ""));
        setAction(action, R.string.plate_pay, presenterFactory.createPayAction(owner.getMessageId(), owner.getFolderId(), meta));
    }
}
