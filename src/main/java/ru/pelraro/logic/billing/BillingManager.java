/*
 * The billing contract: each request method reports through the BillingListener it is given,
 * either onSuccess with its data or onError, while PurchasesListener carries the outcome of a
 * purchase flow.
 */
package ru.pelraro.logic.billing;

import android.app.Activity;

import java.util.List;

import ru.pelraro.logic.subscription.PurchaseInfo;
import ru.pelraro.logic.subscription.Subscription;

/**
 * Purchases and subscriptions through the store's billing.
 */
public interface BillingManager {

    /**
     * Told the result of one billing request.
     */
    interface BillingListener<T> {

        /**
         * For requests with nothing to return, T is Void and result is null, as LaunchBillingFlow
         * passes.
         */
        void onSuccess(T result);

        /**
         * Carries no cause, so callers only learn that the request failed.
         */
        void onError();
    }

    void requestPurchaseInfo(BillingListener<List<PurchaseInfo>> listener);

    /**
     * Replaces the old subscription with the new one; the activity is what the store's screen is
     * shown over.
     */
    void changeSubscription(Activity activity, String newSubscriptionId, String oldSubscriptionId,
                            BillingListener<Void> listener);

    /**
     * Looks up the subscriptions with the given ids; the listener receives them as app entities.
     */
    void requestSubscriptionList(List<String> subscriptionIds, BillingListener<List<Subscription>> listener);

    void purchaseSubscription(Activity activity, String subscriptionId, BillingListener<Void> listener);

    /**
     * Told what a billing flow ended with.
     */
    interface PurchasesListener {

        void onPurchased(List<PurchaseInfo> purchases);

        void onCanceled();

        void onError();
    }
}
