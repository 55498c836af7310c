/*
 * Covers two billing paths. The located BillingManager, running with no store available, must
 * answer a subscription purchase with exactly one error callback. PlaySubscriptionMapper must keep
 * only the completed purchase from a list that also holds a pending one.
 */
package ru.pelraro.logic.billing;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ru.pelraro.logic.subscription.PurchaseInfo;
import ru.pelraro.utils.Locator;

@RunWith(RobolectricTestRunner.class)
public class PlayBillingManagerTest {

    @Test
    public void withoutTheStoreAPurchaseTellsItsListenerOfTheError() {
        BillingManager billing = Locator.locate(RuntimeEnvironment.getApplication(), BillingManager.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> told = new ArrayList<>();
        BillingManager.BillingListener<Void> listener = new BillingManager.BillingListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                told.add("paid");
            }

            @Override
            public void onError() {
                told.add("error");
            }
        };

        billing.purchaseSubscription(activity, "premium", listener);
        // The callbacks are posted to the main looper, and idling it runs them before the check.
        ShadowLooper.idleMainLooper();

        // Exactly one "error" and no "paid" is allowed.
        assertEquals(Arrays.asList("error"), told);
    }

    @Test
    public void onlyACompletedPurchaseCountsAsBought() throws Exception {
        // Each Purchase is built from its JSON; the two differ in purchaseState as well as product
        // and token.
        Purchase pending = new Purchase("{\"productId\":\"a\",\"purchaseToken\":\"t1\",\"purchaseState\":4}", "");
        Purchase bought = new Purchase("{\"productId\":\"b\",\"purchaseToken\":\"t2\",\"purchaseState\":1}", "");

        List<PurchaseInfo> mapped = new PlaySubscriptionMapper().mapPurchases(Arrays.asList(pending, bought));

        // Only the purchase named bought survives mapping, identified by its token t2.
        assertEquals(1, mapped.size());
        assertEquals("t2", mapped.get(0).getPurchaseToken());
    }
}
