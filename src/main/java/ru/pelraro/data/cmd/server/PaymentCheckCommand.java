/*
 * POSTs the login, payee id, payee address and sum to the payment-check endpoint and wraps the fee
 * and total from the answer in an OK status. Params takes its login from an AccountInfo and has no
 * folder state. Amounts go out and come back as strings; the command never parses them or checks
 * them as numbers.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Asks the fee of a payment to a payee; the answer gives the fee and the total to pay.
 */
public class PaymentCheckCommand extends NetworkCommand<PaymentCheckCommand.Params, CommandStatus<?>> {

    public PaymentCheckCommand(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected String getPath() {
        return "api/v1/payments/check";
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("email", getParams().getLogin());
        params.put("payee_id", getParams().payeeId);
        params.put("payee_address", getParams().payeeAddress);
        // sum is sent exactly as the caller gave it, so getting its format right is up to the
        // caller.
        params.put("sum", getParams().sum);
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) {
        JSONObject json = (JSONObject) body;
        // A missing fee or total becomes an empty string, so the getters of this Result never
        // return null.
        return new CommandStatus.OK<>(new Result(json.optString("fee"), json.optString("total")));
    }

    public static class Params extends ServerCommandEmailParams {
        private final String payeeId;
        private final String payeeAddress;
        private final String sum;

        public Params(String payeeId, String payeeAddress, String sum, AccountInfo accountInfo) {
            // accountInfo must not be null, because its login is read at once.
            super(accountInfo.getLogin(), null);
            this.payeeId = payeeId;
            this.payeeAddress = payeeAddress;
            this.sum = sum;
        }
    }

    public static class Result {
        private final String fee;
        private final String total;

        public Result(String fee, String total) {
            this.fee = fee;
            this.total = total;
        }

        public String getFee() {
            return fee;
        }

        public String getTotal() {
            return total;
        }
    }
}
