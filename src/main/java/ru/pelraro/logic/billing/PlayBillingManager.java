/*
 * Implements the app's billing interface on top of the Play billing client. The constructor builds
 * one BillingClient with this object as its purchase-update listener. It wraps the client in a
 * BillingUseCaseExecutor, so purchase-info and subscription-list queries and billing flows wait
 * for a connection. Purchasing and changing a subscription both start with a SKU-details query for
 * a single id, then launch a flow through the executor with the first SKU returned. Purchase
 * outcomes arrive later in onPurchasesUpdated. That method tracks them, maps them and fans them
 * out to every registered PurchasesListener according to the response code.
 */
package ru.pelraro.logic.billing;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.subscription.PurchaseInfo;
import ru.pelraro.logic.subscription.Subscription;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "PlayBillingManager")
public class PlayBillingManager implements BillingManager, PurchasesUpdatedListener {

    private static final Log log = Log.getLog(PlayBillingManager.class);

    private final Context context;
    private final BillingClient billingClient;
    private final List<PurchasesListener> purchasesListeners;
    private final BillingUseCaseExecutor useCaseExecutor;
    private final MyTrackerPurchaseDelegate myTrackerPurchaseDelegate;

    public PlayBillingManager(Context context) {
        this.context = context;
        purchasesListeners = new ArrayList<>();
        // Pending purchases are enabled, and this instance receives every purchase update the
        // client reports.
        billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        useCaseExecutor = new BillingUseCaseExecutor(billingClient);
        myTrackerPurchaseDelegate = new MyTrackerPurchaseDelegate(context);
    }

    /**
     * Builds a subscription-type query holding exactly one id. The result reaches the listener
     * asynchronously through the client.
     */
    private void querySkuDetails(String newSubscriptionId, SkuDetailsResponseListener listener) {
        List<String> skuList = new ArrayList<>();
        skuList.add(newSubscriptionId);
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList)
                .setType(BillingClient.SkuType.SUBS).build();
        billingClient.querySkuDetailsAsync(params, listener);
    }

    private void launchSubscriptionUpdateFlow(String oldPurchaseToken, BillingListener listener,
                                              Activity activity,
                                              BillingResult billingResult,
                                              List skuDetailsList) {
        // Only the first SKU is used because exactly one id was queried. An empty or null list
        // tells the listener of the error.
        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
            // The old purchase token tells Play which subscription is replaced. DEFERRED proration
            // is requested for the switch.
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                    .setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                            .setOldSkuPurchaseToken(oldPurchaseToken)
                            .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.DEFERRED)
                            .build())
                    .build();
            // The flow goes through the executor, so it is launched only once the client is
            // connected.
            useCaseExecutor.execute(new LaunchBillingFlow(billingClient, listener, billingFlowParams, activity));
        } else {
            listener.onError();
        }
    }

    private void launchPurchaseFlow(BillingListener listener,
                                    Activity activity,
                                    BillingResult billingResult,
                                    List skuDetailsList) {
        // Same rule as the update flow: only the first SKU of the one-id query is used, and an
        // empty or null list reports an error.
        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                    .build();
            useCaseExecutor.execute(new LaunchBillingFlow(billingClient, listener, billingFlowParams, activity));
        } else {
            listener.onError();
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        int responseCode = billingResult.getResponseCode();
        log.d("Purchases info was updated (responseCode=" + responseCode + ", purchases=" + list + ")");
        // An OK code with a null list falls to the error branch. For example, code OK and list
        // null means every listener gets onError.
        if (responseCode == BillingClient.BillingResponseCode.OK && null != list) {
            // Purchases are tracked before the mapped list reaches the listeners.
            myTrackerPurchaseDelegate.trackPurchases(list);
            List<PurchaseInfo> purchaseInfoList = new PlaySubscriptionMapper().mapPurchases(list);
            for (PurchasesListener listener : purchasesListeners) {
                listener.onPurchased(purchaseInfoList);
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            for (PurchasesListener listener : purchasesListeners) {
                listener.onCanceled();
            }
        } else {
            for (PurchasesListener listener : purchasesListeners) {
                listener.onError();
            }
        }
    }

    @Override
    public void requestPurchaseInfo(BillingListener<List<PurchaseInfo>> listener) {
        useCaseExecutor.execute(new RequestPurchaseInfo(billingClient, listener));
    }

    @Override
    public void changeSubscription(Activity activity, String newSubscriptionId, String oldSubscriptionId,
                                   BillingListener<Void> listener) {
        // The listener is called later, from the SKU query callback, after the flow is launched or
        // the error is reported.
        querySkuDetails(newSubscriptionId, (billingResult, skuDetailsList) -> {
            launchSubscriptionUpdateFlow(oldSubscriptionId, listener, activity, billingResult, skuDetailsList);
        });
    }

    @Override
    public void requestSubscriptionList(List<String> subscriptionIds, BillingListener<List<Subscription>> listener) {
        // The tracker delegate is passed along so the fetched SKU details can be tracked as well.
        useCaseExecutor.execute(new RequestSubscriptionList(billingClient, listener, subscriptionIds, myTrackerPurchaseDelegate));
    }

    @Override
    public void purchaseSubscription(Activity activity, String subscriptionId, BillingListener<Void> listener) {
        querySkuDetails(subscriptionId, (billingResult, skuDetailsList) -> {
            launchPurchaseFlow(listener, activity, billingResult, skuDetailsList);
        });
    }
}
