/*
 * Keeps the latest details of each SKU in a map keyed by SKU id; trackSkuDetails fills it and
 * trackPurchases reads it, so details must be tracked before a purchase for its price to be sent.
 * Both methods are synchronized because they share the map.
 */
package ru.pelraro.logic.billing;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import com.my.tracker.MyTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports the store's offers and purchases to the install tracker; a purchase is reported with the
 * price of its offer once that offer's details were received.
 */
class MyTrackerPurchaseDelegate {

    private final Context context;
    /**
     * Later details for the same SKU replace earlier ones.
     */
    private final Map<String, SkuDetails> skuDetails = new HashMap<>();

    MyTrackerPurchaseDelegate(Context context) {
        this.context = context.getApplicationContext();
    }

    synchronized void trackSkuDetails(List<?> skuDetailsList) {
        for (Object item : skuDetailsList) {
            // The list is untyped; each element must be a SkuDetails, otherwise the cast throws
            // ClassCastException.
            SkuDetails details = (SkuDetails) item;
            skuDetails.put(details.getSku(), details);
        }
    }

    synchronized void trackPurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // A purchase covering several SKUs sends one event per SKU, all with the same order
            // id; for example, a purchase of two SKUs gives two events.
            for (String sku : purchase.getSkus()) {
                Map<String, String> params = new HashMap<>();
                params.put("sku", sku);
                // String.valueOf turns a null order id into the text "null" rather than failing.
                params.put("order_id", String.valueOf(purchase.getOrderId()));
                params.put("package", context.getPackageName());
                SkuDetails details = skuDetails.get(sku);
                // Without received details, the event goes out without price_micros and currency.
                if (details != null) {
                    params.put("price_micros", String.valueOf(details.getPriceAmountMicros()));
                    params.put("currency", details.getPriceCurrencyCode());
                }
                MyTracker.trackEvent("purchase", params);
            }
        }
    }
}
