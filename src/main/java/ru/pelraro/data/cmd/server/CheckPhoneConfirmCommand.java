/*
 * Reuses DeleteAccountConfirmCommand's POST with email, token_id and code, pointed at the phone
 * check confirmation endpoint. Only the answer's token field is kept, wrapped in Result, and an
 * absent token becomes an empty string.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONObject;

import ru.pelraro.mailbox.cmd.CommandStatus;

/**
 * Confirms the account's phone with the code sent there; the answer's token proves the check.
 */
public class CheckPhoneConfirmCommand extends DeleteAccountConfirmCommand {

    public CheckPhoneConfirmCommand(Context context, DeleteAccountConfirmCommand.Params params) {
        super(context, params);
    }

    @Override
    protected String getPath() {
        return "api/v1/user/phones/check/confirm";
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) {
        return new CommandStatus.OK<>(new Result(((JSONObject) body).optString("token")));
    }

    public static class Result {
        private final String token;

        public Result(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }
}
