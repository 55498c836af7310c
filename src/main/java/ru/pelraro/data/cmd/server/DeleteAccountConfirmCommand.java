/*
 * Posts the email, the token id and the code the user entered to confirm deletion, and passes the
 * answer body on as the OK data. Both phone confirm commands extend it and inherit its method,
 * params and Params type, overriding only the path and the result. Edits to putParams or Params
 * therefore reach all three commands.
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
 * Confirms the account's deletion with the token and the code the user got.
 */
public class DeleteAccountConfirmCommand extends NetworkCommand<DeleteAccountConfirmCommand.Params, CommandStatus<?>> {

    public DeleteAccountConfirmCommand(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected String getPath() {
        return "api/v1/user/delete/confirm";
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("email", getParams().getLogin());
        params.put("token_id", getParams().getTokenId());
        params.put("code", getParams().getCode());
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) {
        return new CommandStatus.OK<>(body);
    }

    public static class Params extends ServerCommandEmailParams {
        private final String tokenId;
        private final String code;

        /**
         * Both the token id and the code are sent exactly as given; nothing here checks them.
         */
        public Params(MailboxContext mailboxContext, DataManager dataManager, String tokenId, String code) {
            super(mailboxContext, dataManager);
            this.tokenId = tokenId;
            this.code = code;
        }

        public String getTokenId() {
            return tokenId;
        }

        public String getCode() {
            return code;
        }
    }
}
