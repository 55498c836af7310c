/*
 * Runs both pingers against a local AppServerStandIn. Before each test the server starts, the API
 * settings take its port, and RxJava's IO scheduler is replaced by a trampoline, so requests run
 * on the test thread and blockingFirst and test() see the outcome at once. After each test the
 * server is closed and RxJava's hooks are reset.
 */
package com.vk.superapp.browser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.api.internal.VkApiSettings;
import com.vk.superapp.api.server.AppServerStandIn;
import com.vk.superapp.browser.internal.bridges.js.features.JsShowOrderBoxDelegate;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PingersTest {

    private static final WebApiApplication APP = new WebApiApplication(7L);
    private AppServerStandIn server;

    @Before
    public void startServer() throws Exception {
        // The server is made with 0 and asked for its port afterwards, so the settings get the
        // port it actually reports.
        server = new AppServerStandIn(0);
        VkApiSettings.INSTANCE.setPort(server.getPort());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void stopServer() {
        server.close();
        RxJavaPlugins.reset();
    }

    @Test
    public void pingersCreateTheOrderAndTheSubscriptionOnTheServer() {
        PingWebOrder order = new NewOrderPinger(APP, new JsShowOrderBoxDelegate.OrderInfo("sword")).invoke(15).blockingFirst();
        SubscriptionOrder subscription = new SubscriptionPinger(APP, "premium").invoke(null).blockingFirst();

        assertTrue(order.getOrder().getOrderId() > 0);
        assertEquals(32, order.getOrder().getConfirmHash().length());
        // The two ids must differ, showing that the order request and the subscription request
        // made separate records.
        assertNotEquals(order.getOrder().getOrderId(), subscription.getSubscription().getSubscriptionId());
        assertNotNull(subscription.getSubscription().getConfirmHash());
    }

    @Test
    public void refusalsAndALostServerComeBackAsApiErrors() {
        // An order with an empty item name is refused, and the refusal must arrive as an API error
        // with code 100 rather than as a result.
        new NewOrderPinger(APP, new JsShowOrderBoxDelegate.OrderInfo("")).invoke(null).test()
                .assertError(e -> e instanceof VKApiExecutionException && ((VKApiExecutionException) e).getCode() == 100);

        // With the server closed the request cannot connect, and the failure must surface as
        // CONNECTION_LOST rather than as a raw IO exception.
        server.close();
        new SubscriptionPinger(APP, "premium").invoke(1).test().assertError(e -> e instanceof VKApiExecutionException
                && ((VKApiExecutionException) e).getCode() == VKApiExecutionException.CONNECTION_LOST);
    }
}
