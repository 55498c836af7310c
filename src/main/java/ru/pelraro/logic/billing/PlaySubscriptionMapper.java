/*
 * Two stateless mappings from Play Billing objects to the app's entities; both keep the input
 * order.
 */
package ru.pelraro.logic.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.subscription.PurchaseInfo;
import ru.pelraro.logic.subscription.Subscription;

/**
 * Turns the store's purchases and SKU details into the app's subscription entities; only a
 * completed (PURCHASED) purchase counts, not a pending one.
 */
class PlaySubscriptionMapper {

    List<PurchaseInfo> mapPurchases(List<Purchase> purchases) {
        List<PurchaseInfo> result = new ArrayList<>();
        // A null list gives an empty result rather than an exception.
        if (purchases == null) {
            return result;
        }
        for (Purchase purchase : purchases) {
            // PENDING and UNSPECIFIED_STATE purchases are dropped.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            // One PurchaseInfo per SKU, each sharing the purchase's token and renewal flag; for
            // example, a purchase of two SKUs yields two entries.
            for (String sku : purchase.getSkus()) {
                result.add(new PurchaseInfo(sku, purchase.getPurchaseToken(), purchase.isAutoRenewing()));
            }
        }
        return result;
    }

    List<Subscription> mapSkuDetails(List<?> skuDetailsList) {
        List<Subscription> result = new ArrayList<>();
        // Each element must be a SkuDetails, or the cast throws ClassCastException.
        for (Object item : skuDetailsList) {
            SkuDetails details = (SkuDetails) item;
            // getSubscriptionPeriod is an ISO 8601 period such as P1M, passed on as text.
            result.add(new Subscription(details.getSku(), details.getTitle(), details.getPrice(),
                    details.getSubscriptionPeriod()));
        }
        return result;
    }
}
