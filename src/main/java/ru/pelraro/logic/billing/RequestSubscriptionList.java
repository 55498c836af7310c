/*
 * Fetches SKU details for a given list of subscription ids and reports them to the listener as
 * Subscription objects. execute sends an asynchronous subscription-type query; the callback then
 * tracks the details, maps them and notifies success. A failed code or a null list yields
 * notifyError.
 */
package ru.pelraro.logic.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.List;

import ru.pelraro.logic.subscription.Subscription;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "PlayBillingManager")
class RequestSubscriptionList extends PlayBillingUseCase<List<Subscription>> {

    private static final Log log = Log.getLog(RequestSubscriptionList.class);

    /**
     * All ids are sent in one query, so several subscriptions come back in one callback.
     */
    private final List<String> subscriptionIds;
    private final MyTrackerPurchaseDelegate myTracker;

    @Override
    public void execute() {
        SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder()
                .setSkusList(subscriptionIds)
                .setType(BillingClient.SkuType.SUBS)
                .build();

        // execute returns before the result arrives. The listener is notified later, from this
        // callback.
        getBillingClient().querySkuDetailsAsync(skuDetailsParams, (billingResult, skuDetailsList) -> {
            onSkuDetailsReceived(billingResult, skuDetailsList);
        });
    }

    public RequestSubscriptionList(BillingClient billingClient,
                                   BillingManager.BillingListener<List<Subscription>> listener,
                                   List<String> subscriptionIds,
                                   MyTrackerPurchaseDelegate myTracker) {
        super(billingClient, listener);
        this.subscriptionIds = subscriptionIds;
        this.myTracker = myTracker;
    }

    private void onSkuDetailsReceived(BillingResult billingResult, List skuDetailsList) {
        int responseCode = billingResult.getResponseCode();
        log.d("Sku details was received " +
                "(responseCode=" + responseCode + ", " +
                " skuDetailsList=" + skuDetailsList + ")");
        // Success needs both an OK-class code and a non-null list. An OK code with a null list is
        // still reported as an error.
        if (isSuccessful(responseCode) && skuDetailsList != null) {
            // Details are tracked before mapping, so tracking sees the raw SKU objects.
            myTracker.trackSkuDetails(skuDetailsList);
            List<Subscription> subscriptionList = new PlaySubscriptionMapper().mapSkuDetails(skuDetailsList);
            notifySuccess(subscriptionList);
        } else {
            notifyError();
        }
    }
}
