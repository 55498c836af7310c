/*
 * Builds a POST to the tokens send endpoint from a Params object: putParams turns the account
 * login, registration token id, target and optional phone into form fields. onSuccess hands the
 * response body to TokenResult.from and wraps what it returns in an OK status. Params fields are
 * final, so one command always sends the same values.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import java.util.Locale;
import java.util.Map;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Sends the registration token for an action on the account's phone; the answer's tokens go on.
 */
public class TokensSendCommand extends NetworkCommand<TokensSendCommand.Params, CommandStatus<?>> {

    /**
     * The action the token is sent for; the constant's name, lowercased, becomes the value of the
     * "target" field.
     */
    public enum Target {
        CHANGE_PHONE,
        CHECK_PHONE
    }

    public TokensSendCommand(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected String getPath() {
        return "api/v1/tokens/send";
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("email", getParams().getLogin());
        params.put("reg_token_id", getParams().regTokenId);
        // Locale.US keeps the lowercasing independent of the device locale, so CHANGE_PHONE always
        // becomes "change_phone".
        params.put("target", getParams().target.name().toLowerCase(Locale.US));
        // The phone field is sent only when a phone is given; with null the request carries no
        // "phone" key at all.
        if (getParams().phone != null) {
            params.put("phone", getParams().phone);
        }
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) {
        return new CommandStatus.OK<>(TokenResult.from(body));
    }

    public static class Params extends ServerCommandEmailParams {
        private final String regTokenId;
        private final Target target;
        private final String phone;

        public Params(MailboxContext mailboxContext, DataManager dataManager, String regTokenId, Target target, String phone) {
            super(mailboxContext, dataManager);
            this.regTokenId = regTokenId;
            this.target = target;
            this.phone = phone;
        }
    }
}
