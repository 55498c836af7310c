/*
 * Requests the verified-phones endpoint for the params' login and records the answer in the user
 * data of the Account named by that login. The OK status carries the phone string, or null when
 * the answer has none.
 */
package ru.pelraro.data.cmd.server;

import android.accounts.Account;
import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Loads the account's verified phone and keeps it, with its operator, in the account's data.
 */
public class GetUserVerifiedPhone extends NetworkCommand<ServerCommandEmailParams, CommandStatus<?>> {

    public GetUserVerifiedPhone(Context context, ServerCommandEmailParams params) {
        super(context, params);
    }

    @Override
    protected String getPath() {
        return "api/v1/user/phones/verified";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("email", getParams().getLogin());
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) {
        JSONObject json = (JSONObject) body;
        // A missing phone is null rather than an empty string. That null decides both the
        // has-phone flag and the stored number.
        String phone = json.optString("phone", null);
        AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(getContext());
        Account account = new Account(getParams().getLogin(), "com.my.mail");
        // The flag is stored as the text "true" or "false". With no phone, the number and operator
        // are still passed to setUserData, as null.
        accountManager.setUserData(account, MailboxProfile.ACCOUNT_HAS_VERIFIED_PHONE, String.valueOf(phone != null));
        accountManager.setUserData(account, MailboxProfile.ACCOUNT_VERIFIED_PHONE_NUMBER, phone);
        accountManager.setUserData(account, MailboxProfile.ACCOUNT_VERIFIED_PHONE_OPERATOR, json.optString("operator", null));
        return new CommandStatus.OK<>(phone);
    }
}
