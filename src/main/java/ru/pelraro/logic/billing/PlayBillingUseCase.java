/*
 * Base of each billing request: subclasses implement execute with the client and finish by calling
 * notifySuccess or notifyError, which pass straight to the listener.
 */
package ru.pelraro.logic.billing;

import com.android.billingclient.api.BillingClient;

/**
 * One request to the store's billing client; it runs once the client is connected and tells its
 * listener the result.
 */
abstract class PlayBillingUseCase<T> {

    private final BillingClient billingClient;
    private final BillingManager.BillingListener<T> listener;

    PlayBillingUseCase(BillingClient billingClient, BillingManager.BillingListener<T> listener) {
        this.billingClient = billingClient;
        this.listener = listener;
    }

    public abstract void execute();

    protected BillingClient getBillingClient() {
        return billingClient;
    }

    /**
     * Only the OK code counts; every other code, including USER_CANCELED, is a failure.
     */
    protected boolean isSuccessful(int responseCode) {
        return responseCode == BillingClient.BillingResponseCode.OK;
    }

    protected void notifySuccess(T result) {
        listener.onSuccess(result);
    }

    /**
     * Public, unlike notifySuccess, so code outside the subclass can report a failure.
     */
    public void notifyError() {
        listener.onError();
    }
}
