/*
 * Drives a payment started from a mail plate through a fragment that is both a Fragment and a
 * Listener. startPayment stores the mail's message id, folder id and payment type in a pending
 * bundle and lets the user pick a PaymentMethod; the choice goes back through the fragment to
 * selectPaymentMethod. Results arrive as an activity result code or as extras holding a paid flag,
 * and are passed on to the fragment's success or failure callback. The delegate's own
 * onPaymentSuccess marks the pending mail's payment paid through CommonDataManager, and both
 * outcome methods clear the pending bundle.
 */
package ru.pelraro.ui.fragments.mailbox.plates;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.my.mail.R;

import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethod;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.march.interactor.InteractorObtainer;

/**
 * Pays a mail's bill or fine from its plate: the user picks a payment method, the payment service
 * answers, and a paid mail has its payment marked paid. No payment service is reachable from this
 * app, so every payment answers unpaid (a billing stand-in).
 */
public class FragmentPaymentPlatesDelegate<T extends Fragment & FragmentPaymentPlatesDelegate.Listener> {

    /** The screen that hears how the payment went. */
    public interface Listener {
        void onPaymentMethodSelected(PaymentMethod method, Bundle developerPayloadBundle);

        void onPaymentSuccess();

        void onPaymentFailure();

        void onExternalExtras(Bundle extras);

        /** The screen's extras changed: a payment result among them is handled as an outside one. */
        default void onExtrasChanged(Bundle extras) {
            onExternalExtras(extras);
        }
    }

    private static final String EXTRA_MESSAGE_ID = "extra_payment_message_id";
    private static final String EXTRA_FOLDER_ID = "extra_payment_folder_id";
    private static final String EXTRA_TYPE = "extra_payment_type";
    private static final String EXTRA_PAID = "extra_payment_paid";

    private final T fragment;
    private final FragmentActivity activity;
    /**
     * The payment in progress: the message id, folder id and type name, or a bundle taken from a
     * result or from restored state; null when nothing is pending.
     */
    private Bundle pending;

    public FragmentPaymentPlatesDelegate(T fragment, FragmentActivity activity, InteractorObtainer interactorObtainer,
                                         ViewModelProvider.Factory viewModelFactory, AuthOperationExecutor authOperationExecutor) {
        this.fragment = fragment;
        this.activity = activity;
    }

    public PaymentPlatesPresenterFactory getPresenterFactory() {
        // A new factory is made on each call, each bound to this delegate.
        return new PaymentPlatesPresenterFactory(this);
    }

    /** Asks how to pay the mail's payment. */
    void startPayment(String messageId, long folderId, MailPaymentsMeta meta) {
        pending = new Bundle();
        pending.putString(EXTRA_MESSAGE_ID, messageId);
        pending.putLong(EXTRA_FOLDER_ID, folderId);
        pending.putString(EXTRA_TYPE, meta.getType().name());
        // The dialog lists every PaymentMethod in enum order, so the clicked index maps straight
        // back to its method: a tap on item 1 selects methods[1].
        final PaymentMethod[] methods = PaymentMethod.values();
        String[] titles = new String[methods.length];
        for (int i = 0; i < methods.length; i++) {
            titles[i] = methods[i].getTitle();
        }
        // The fragment is handed a copy of pending, so later changes to this delegate's bundle do
        // not reach what it received.
        new AlertDialog.Builder(activity)
                .setItems(titles, (dialog, which) -> fragment.onPaymentMethodSelected(methods[which], new Bundle(pending)))
                .show();
    }

    public void selectPaymentMethod(PaymentMethod method, Bundle developerPayloadBundle) {
        // A given bundle replaces the pending one; a null bundle keeps what startPayment stored.
        // Whatever the method, the fragment is then told the payment failed.
        if (developerPayloadBundle != null) {
            pending = developerPayloadBundle;
        }
        // the payment service is a stand-in: it answers unpaid
        fragment.onPaymentFailure();
    }

    public void onPaymentMethodSelected(PaymentMethod method, Bundle extras) {
        selectPaymentMethod(method, extras);
    }

    public void handlePaymentResult(int resultCode, Intent data) {
        // Any result other than RESULT_OK, cancellation included, counts as failure.
        if (resultCode == Activity.RESULT_OK) {
            fragment.onPaymentSuccess();
        } else {
            fragment.onPaymentFailure();
        }
    }

    public void onActivityResult(int resultCode, Intent data) {
        handlePaymentResult(resultCode, data);
    }

    /** A payment result that came back to the screen from outside (e.g. the bank's page). */
    public void handleExternalExtras(Bundle extras) {
        // Extras without the paid key are ignored and pending stays as it was. With the key, the
        // extras become pending, so onPaymentSuccess marks the mail paid only if they also hold a
        // message id.
        if (extras != null && extras.containsKey(EXTRA_PAID)) {
            pending = extras;
            if (extras.getBoolean(EXTRA_PAID)) {
                fragment.onPaymentSuccess();
            } else {
                fragment.onPaymentFailure();
            }
        }
    }

    public void onExternalExtras(Bundle extras) {
        handleExternalExtras(extras);
    }

    public void onExtrasChanged(Bundle extras) {
        handleExternalExtras(extras);
    }

    public void restoreState(Bundle bundle) {
        // Only a bundle holding a message id replaces pending; otherwise the current one stays.
        if (bundle != null && bundle.containsKey(EXTRA_MESSAGE_ID)) {
            pending = bundle;
        }
    }

    public void onPaymentSuccess() {
        // Without a pending message id nothing is marked. pending is cleared either way, so a
        // repeated success does nothing.
        if (pending != null && pending.containsKey(EXTRA_MESSAGE_ID)) {
            // The type was stored as the enum's name in startPayment and is turned back with
            // valueOf; the status written is always PAID.
            CommonDataManager.getInstance(activity).updateMailPaymentsStatus(pending.getString(EXTRA_MESSAGE_ID), null,
                    pending.getLong(EXTRA_FOLDER_ID), MailPaymentsMeta.Status.PAID,
                    MailPaymentsMeta.Type.valueOf(pending.getString(EXTRA_TYPE)), 0);
        }
        pending = null;
    }

    public void onPaymentFailure() {
        // Failure drops the pending payment, so a later success without a new start marks nothing,
        // and the user is told with a short toast.
        pending = null;
        Toast.makeText(activity, R.string.plate_payment_failed, Toast.LENGTH_SHORT).show();
    }
}
