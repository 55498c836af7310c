/*
 * Turns a payment-data push into one server request. The command takes the push message as its
 * params, posts the account as "login" and the message id as "message_id" to the payment meta
 * endpoint, and wraps whatever post returns in an OK status. No error status is ever built here;
 * only the declared exceptions leave request.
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
 * Brings a message's payment data up to date after its push.
 */
public class UpdatePaymentMetaWorker {

    /**
     * Fetches the message's payment data from the server; the result holds the answer.
     */
    public static class UpdateMetaWrapCommand extends MailApiCommand<UpdatePaymentMetaPushMessage> {

        public UpdateMetaWrapCommand(Context context, UpdatePaymentMetaPushMessage message) {
            super(context, message);
        }

        @Override
        protected CommandStatus<?> request() throws IOException, JSONException {
            Map<String, String> params = new HashMap<>();
            params.put("login", getParams().getAccount());
            params.put("message_id", getParams().getMessageId());
            return new CommandStatus.OK<>(post("api/v1/messages/payment/meta", params));
        }
    }
}
