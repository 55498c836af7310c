/*
 * Wraps one POST request in a command group: the constructor registers the request, and the
 * group's onExecute runs it through the base class, then turns its status into a Result. The
 * request sends the Google Pay token together with the transfer details and the letter's mail
 * fields, for the account given in the Params. It reads the transaction id from the server's JSON
 * answer.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.Result;
import ru.pelraro.network.NetworkCommand;

/**
 * Pays a money transfer letter with a Google Pay token through the server. The result is a
 * Success holding the server's transaction id, or a Failure holding the request's status.
 */
public class GooglePayCmd extends CommandGroup {

    /**
     * Kept so onExecute can read the request's status after the group has run it.
     */
    private final PayRequest request;

    public GooglePayCmd(Context context, Params params) {
        request = new PayRequest(context, params);
        addCommand(request);
    }

    @Override
    protected Object onExecute(ExecutorSelector executorSelector) {
        super.onExecute(executorSelector);
        CommandStatus<?> status = request.getResult();
        // Only an OK status becomes a Success. Any other status, or null if the request left none,
        // goes back inside a Failure. The Success may hold null when the answer had no transaction
        // id.
        if (status instanceof CommandStatus.OK) {
            return new Result.Success<Object, CommandStatus<?>>(status.getData());
        }
        return new Result.Failure<Object, CommandStatus<?>>(status);
    }

    /**
     * Network request whose only state is the Params it was built with.
     */
    private static class PayRequest extends NetworkCommand<Params, CommandStatus<?>> {

        PayRequest(Context context, Params params) {
            super(context, params);
        }

        @Override
        protected String getPath() {
            return "api/v1/payments/google_pay";
        }

        @Override
        protected String getMethod() {
            return "POST";
        }

        @Override
        protected String getLogin() {
            return getParams().accountInfo.getLogin();
        }

        /**
         * All values go as strings exactly as the caller gave them; the amount, for one, is sent
         * as passed, with no formatting or checks here.
         */
        @Override
        protected void putParams(Map<String, String> params) {
            Params p = getParams();
            params.put("email", p.accountInfo.getLogin());
            params.put("token", p.token);
            params.put("merchant", p.merchant);
            params.put("receiver", p.receiver);
            params.put("amount", p.amount);
            params.put("message_id", p.messageId);
            params.put("mail_from", p.mailFrom);
            params.put("mail_subject", p.mailSubject);
            params.put("mail_date", p.mailDate);
        }

        @Override
        protected CommandStatus<?> onSuccess(Object body) {
            // A body that isn't a JSON object is read as an empty one, so the status is still OK
            // but holds a null transaction id.
            JSONObject answer = body instanceof JSONObject ? (JSONObject) body : new JSONObject();
            return new CommandStatus.OK<>(answer.optString("transaction_id", null));
        }
    }

    /**
     * Immutable holder of everything PayRequest sends; the enclosing class reads its private
     * fields directly.
     */
    public static class Params {
        private final String token;
        private final String merchant;
        private final String receiver;
        private final String amount;
        private final String messageId;
        private final String mailFrom;
        private final String mailSubject;
        private final String mailDate;
        private final AccountInfo accountInfo;

        public Params(String token, String merchant, String receiver, String amount, String messageId,
                      String mailFrom, String mailSubject, String mailDate, AccountInfo accountInfo) {
            this.token = token;
            this.merchant = merchant;
            this.receiver = receiver;
            this.amount = amount;
            this.messageId = messageId;
            this.mailFrom = mailFrom;
            this.mailSubject = mailSubject;
            this.mailDate = mailDate;
            this.accountInfo = accountInfo;
        }
    }
}
