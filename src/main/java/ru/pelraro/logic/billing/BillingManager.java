package ru.pelraro.logic.billing;

/**
 * Purchases and subscriptions through the store's billing.
 */
public interface BillingManager {

    /**
     * Told the result of one billing request.
     */
    interface BillingListener<T> {

        void onSuccess(T result);

        void onError();
    }
}
