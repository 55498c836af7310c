/*
 * Reads the saved push token, then posts one check request per account of the app's account type
 * and collects the logins the server does not report as registered. Without a token it fails at
 * once, with no network call.
 */
package ru.pelraro.util.push;

import android.accounts.Account;
import android.content.Context;
import android.preference.PreferenceManager;

import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.util.MailApiCommand;

/**
 * Asks the server whether the push token is registered for each account; the result lists the
 * accounts it is not registered for.
 */
public class PushTokenCheckCommand extends MailApiCommand<Void> {

    public static final String PREF_PUSH_TOKEN = "push_token";

    public PushTokenCheckCommand(Context context) {
        super(context, null);
    }

    @Override
    protected CommandStatus<?> request() throws IOException, JSONException {
        String token = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(PREF_PUSH_TOKEN, null);
        if (token == null) {
            return new CommandStatus.ERROR<>();
        }
        List<String> unregistered = new ArrayList<>();
        // Requests run one after another; an IOException or JSONException from any one of them
        // ends the whole command.
        for (Account account : Authenticator.getAccountManager(getContext()).getAccountsByType("com.my.mail")) {
            Map<String, String> params = new HashMap<>();
            params.put("login", account.name);
            params.put("token", token);
            // optBoolean yields false when the field is missing, so an answer without registered
            // counts the account as unregistered.
            if (!post("api/v1/push/token/check", params).optBoolean("registered")) {
                unregistered.add(account.name);
            }
        }
        return new CommandStatus.OK<>(unregistered);
    }
}
