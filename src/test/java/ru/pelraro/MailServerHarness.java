package ru.pelraro;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

import mailserver.MailServerStandIn;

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
}
