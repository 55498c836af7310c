package ru.pelraro.logic.billing;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BillingUseCaseExecutorTest {

    @Test
    public void withoutTheStoreEveryQueuedRequestFails() {
        BillingClient client = BillingClient.newBuilder(RuntimeEnvironment.getApplication())
                .setListener((result, purchases) -> { })
                .enablePendingPurchases()
                .build();
        List<String> told = new ArrayList<>();
        BillingManager.BillingListener<String> listener = new BillingManager.BillingListener<String>() {
            @Override
            public void onSuccess(String result) {
                told.add("paid " + result);
            }

            @Override
            public void onError() {
                told.add("error");
            }
        };
        PlayBillingUseCase<String> purchase = new PlayBillingUseCase<String>(client, listener) {
            @Override
            public void execute() {
                notifySuccess("subscription");
            }
        };
        BillingUseCaseExecutor executor = new BillingUseCaseExecutor(client);

        executor.execute(purchase);
        executor.execute(purchase);
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("error", "error"), told);
    }
}
