package ru.pelraro;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import mailserver.MailServerStandIn;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.MailApiCommand;

/**
 * Starts the mail server stand-in on the port from mail_server.properties (0: any free port) with
 * the mailboxes in src/test/resources/mailboxes, or in the folder that -Dmailboxes=PATH names,
 * and points the app's "new_mail_api" setting at it. The caller stops it.
 */
public final class MailServerHarness {

    private MailServerHarness() {
    }

    public static MailServerStandIn start(Context context) throws Exception {
        Properties config = new Properties();
        try (InputStream in = MailServerHarness.class.getResourceAsStream("/mail_server.properties")) {
            config.load(in);
        }
        MailServerStandIn server = new MailServerStandIn(Integer.parseInt(config.getProperty("port")),
                new File(System.getProperty("mailboxes", "src/test/resources/mailboxes")));
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("new_mail_api_scheme", "http")
                .putString("new_mail_api_host", server.getHost())
                .commit();
        return server;
    }

    /** Signs the account in on the server stand-in and makes it the app's current one. */
    public static void signIn(Application app, String login, String password) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("login", login);
        params.put("password", password);
        Account account = new Account(login, "com.my.mail");
        AccountManager.get(app).addAccountExplicitly(account, password, null);
        AccountManager.get(app).setAuthToken(account, "ru.pelraro",
                MailApiCommand.post(app, "api/v1/auth/login", params).getString("session"));
        CommonDataManager.getInstance(app).setAccountProfile(new MailboxProfile(login, password));
        AppStart.awaitIdle();
    }
}
