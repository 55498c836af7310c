/*
 * Reads the current subscription purchases from the billing client and reports them to the
 * listener, mapped to PurchaseInfo, or reports an error. The executor calls execute only when the
 * client is ready.
 */
package ru.pelraro.logic.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.List;

import ru.pelraro.logic.subscription.PurchaseInfo;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "PlayBillingManager")
class RequestPurchaseInfo extends PlayBillingUseCase<List<PurchaseInfo>> {

    private static final Log log = Log.getLog(RequestPurchaseInfo.class);

    @Override
    public void execute() {
        // The query returns its result directly, with no callback, so the listener is notified
        // within execute.
        Purchase.PurchasesResult result = getBillingClient().queryPurchases(BillingClient.SkuType.SUBS);
        log.d("Purchased info was received " +
                "(responseCode=" + result.getResponseCode() + ", " +
                " purchases=" + result.getPurchasesList() + ")");
        // On failure, the purchases list is neither mapped nor passed on.
        if (isSuccessful(result.getResponseCode())) {
            List<PurchaseInfo> purchaseInfoList = new PlaySubscriptionMapper().mapPurchases(result.getPurchasesList());
            notifySuccess(purchaseInfoList);
        } else {
            notifyError();
        }
    }

    public RequestPurchaseInfo(BillingClient billingClient, BillingManager.BillingListener<List<PurchaseInfo>> listener) {
        super(billingClient, listener);
    }
}
