/*
 * Posts a phone change for the account: the email, the token id from an earlier check and the new
 * phone number. A successful answer becomes a TokenResult for the confirmation step, which
 * ChangePhoneConfirmCommand sends along with the code.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import java.util.Map;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Asks to set a new phone for the account, with the token of its check; a code goes to the new
 * phone.
 */
public class ChangePhoneCommand extends NetworkCommand<ChangePhoneCommand.Params, CommandStatus<?>> {

    public ChangePhoneCommand(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected String getPath() {
        return "api/v1/user/phones/change";
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("email", getParams().getLogin());
        params.put("token_id", getParams().tokenId);
        params.put("phone", getParams().phone);
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) {
        return new CommandStatus.OK<>(TokenResult.from(body));
    }

    public static class Params extends ServerCommandEmailParams {
        private final String tokenId;
        private final String phone;

        /**
         * The base params are built from the mailbox context and data manager, and getLogin
         * supplies the email; only the token id and phone are added here.
         */
        public Params(MailboxContext mailboxContext, DataManager dataManager, String tokenId, String phone) {
            super(mailboxContext, dataManager);
            this.tokenId = tokenId;
            this.phone = phone;
        }
    }
}
