/*
 * Shows a pay plate for a mail that has a transaction category other than NO_CATEGORIES and an
 * unpaid payments meta of any type. The category comes from a separate provider and the meta from
 * the owner. The pay listener comes from the same presenter factory as the bill and fine plates,
 * so a click follows the same path to the screen's payment delegate.
 */
package ru.pelraro.ui.fragments.mailbox.plates.moneta;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.my.mail.R;

import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory;

/**
 * The plate of a categorized transaction mail with an unpaid bill: pay it by the wallet.
 */
public class MonetaViewDelegate extends AbstractPlateDelegate {

    /** The transaction category of the mail shown. */
    public interface MessageCategoryProvider {
        MailItemTransactionCategory getTransactionCategory();
    }

    private final MessageCategoryProvider categoryProvider;
    private final PaymentPlatesPresenterFactory presenterFactory;

    public MonetaViewDelegate(PlateOwner owner, PlateViewOwner viewOwner, Activity activity,
                              MessageCategoryProvider categoryProvider, PaymentPlatesPresenterFactory presenterFactory) {
        super(owner, viewOwner, activity);
        this.categoryProvider = categoryProvider;
        this.presenterFactory = presenterFactory;
    }

    @Override
    protected boolean isWanted() {
        MailItemTransactionCategory category = categoryProvider.getTransactionCategory();
        MailPaymentsMeta meta = owner.getMailPaymentsMeta();
        return category != null && category != MailItemTransactionCategory.NO_CATEGORIES
                && meta != null && meta.getStatus() == MailPaymentsMeta.Status.NOT_PAID;
    }

    @Override
    protected void bind(TextView title, TextView text, Button action) {
        MailPaymentsMeta meta = owner.getMailPaymentsMeta();
        // bind reads the meta again; if the meta has gone since isWanted, the plate removes itself
        // instead of binding with no meta.
        if (meta == null) {
            remove();
            return;
        }
        title.setText(R.string.plate_category_title);
        // The category's enum name fills the placeholder of the payment text.
        text.setText(activity.getString(R.string.plate_payment_text, categoryProvider.getTransactionCategory().name()));
        setAction(action, R.string.plate_pay, presenterFactory.createPayAction(owner.getMessageId(), owner.getFolderId(), meta));
    }
}
