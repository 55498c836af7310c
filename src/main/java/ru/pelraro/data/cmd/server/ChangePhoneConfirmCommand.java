/*
 * Reuses DeleteAccountConfirmCommand's POST and its email, token_id and code params, changing only
 * the endpoint and the result. The answer's phone field is wrapped in Result, and a missing field
 * gives an empty string rather than null.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONObject;

import ru.pelraro.mailbox.cmd.CommandStatus;

/**
 * Confirms the account's new phone with the code sent there; the answer names the phone now set.
 */
public class ChangePhoneConfirmCommand extends DeleteAccountConfirmCommand {

    public ChangePhoneConfirmCommand(Context context, DeleteAccountConfirmCommand.Params params) {
        super(context, params);
    }

    @Override
    protected String getPath() {
        return "api/v1/user/phones/change/confirm";
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) {
        return new CommandStatus.OK<>(new Result(((JSONObject) body).optString("phone")));
    }

    public static class Result {
        private final String phone;

        public Result(String phone) {
            this.phone = phone;
        }

        public String getPhone() {
            return phone;
        }
    }
}
