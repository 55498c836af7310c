/*
 * Holds the command that reports an order status push to the server.
 */
package ru.pelraro.util.push;

import android.content.Context;

import org.json.JSONException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.util.MailApiCommand;

/**
 * Brings an order up to date after its status push.
 */
public class UpdateOrderStatusWorker {

    /**
     * Fetches the order's current state from the server; the result holds the answer.
     */
    public static class UpdateOrderStatusCmd extends MailApiCommand<OrderPush> {

        public UpdateOrderStatusCmd(Context context, OrderPush orderPush) {
            super(context, orderPush);
        }

        @Override
        protected CommandStatus<?> request() throws IOException, JSONException {
            Map<String, String> params = new HashMap<>();
            // All three push fields go into the form as given, with the account sent as login.
            params.put("login", getParams().getAccount());
            params.put("order_id", getParams().getOrderId());
            params.put("status", getParams().getStatus());
            // The parsed answer of the post is wrapped in OK unchanged; a network or parse error
            // leaves request through its throws clause.
            return new CommandStatus.OK<>(post("api/v1/orders/status", params));
        }
    }
}
