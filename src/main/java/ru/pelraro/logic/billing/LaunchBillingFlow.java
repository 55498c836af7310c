/*
 * Runs launchBillingFlow on the activity with the prepared params and reports only whether the
 * screen could be opened.
 */
package ru.pelraro.logic.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;

/**
 * Opens the store's purchase screen; the purchase itself comes back through onPurchasesUpdated.
 */
class LaunchBillingFlow extends PlayBillingUseCase<Void> {

    private final BillingFlowParams params;
    private final Activity activity;

    LaunchBillingFlow(BillingClient billingClient, BillingManager.BillingListener<Void> listener,
                      BillingFlowParams params, Activity activity) {
        super(billingClient, listener);
        this.params = params;
        this.activity = activity;
    }

    @Override
    public void execute() {
        BillingResult result = getBillingClient().launchBillingFlow(activity, params);
        // Success here means the screen opened, not that anything was bought; the listener gets
        // null because T is Void.
        if (isSuccessful(result.getResponseCode())) {
            notifySuccess(null);
        } else {
            // Any response code other than OK, including a user cancel reported at launch, goes to
            // onError.
            notifyError();
        }
    }
}
