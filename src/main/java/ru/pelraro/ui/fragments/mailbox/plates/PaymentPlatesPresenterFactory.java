/*
 * Builds click listeners that pass a payment on to the screen's payment delegate. Each listener
 * keeps the message id, folder id and meta it was made with.
 */
package ru.pelraro.ui.fragments.mailbox.plates;

import android.view.View;

import ru.pelraro.logic.content.MailPaymentsMeta;

/**
 * Gives the payment plates their pay action, run by the screen's payment delegate.
 */
public class PaymentPlatesPresenterFactory {
    private final FragmentPaymentPlatesDelegate<?> delegate;

    PaymentPlatesPresenterFactory(FragmentPaymentPlatesDelegate<?> delegate) {
        this.delegate = delegate;
    }

    public View.OnClickListener createPayAction(String messageId, long folderId, MailPaymentsMeta meta) {
        return v -> delegate.startPayment(messageId, folderId, meta);
    }
}
