/*
 * Starts a local MailServerStandIn for Robolectric tests and signs an account in through the app's
 * sign-in screen against it. start has to run before any screen opens, because it writes the
 * server's scheme and host into the default shared preferences that the app reads. signIn goes
 * through signInOnScreen, which builds and tears down a LoginActivity around signInOnTheForm. That
 * method taps Sign in and keeps idling the app through AppStart.awaitIdle until one of three
 * things happens: a next activity is queued, a new toast appears, or 20 seconds pass.
 */
package ru.pelraro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.my.mail.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

import mailserver.MailServerStandIn;
import ru.pelraro.ui.auth.LoginActivity;
import ru.pelraro.ui.welcome.WelcomeActivity;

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
        // If the properties file is not on the test classpath, the stream is null and load throws
        // a NullPointerException, so a missing config fails here.
        try (InputStream in = MailServerHarness.class.getResourceAsStream("/mail_server.properties")) {
            config.load(in);
        }
        // A missing port key reaches parseInt as null and throws NumberFormatException; the
        // default mailbox path is relative, so it resolves against the JVM's working directory.
        MailServerStandIn server = new MailServerStandIn(Integer.parseInt(config.getProperty("port")),
                new File(System.getProperty("mailboxes", "src/test/resources/mailboxes")));
        // commit writes synchronously, so the host is stored before the caller opens any screen
        // that reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("new_mail_api_scheme", "http")
                .putString("new_mail_api_host", server.getHost())
                .commit();
        return server;
    }

    /**
     * Signs the account in on the sign-in screen, as its user does (the button accepts the license
     * agreement and signs in on the server), and waits for what follows: the screen is closed and
     * the welcome screen that it started is taken off the started activities.
     */
    public static void signIn(Application app, String login, String password) throws Exception {
        LoginActivity screen = signInOnScreen(login, password);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // No intent, or one for another activity, means sign-in did not go on; the latest toast
        // text goes into the message, and is null when no toast was shown.
        if (next == null || !WelcomeActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("sign-in of " + login + " failed: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Opens the sign-in screen, signs in on its form and closes it. */
    public static LoginActivity signInOnScreen(String login, String password) throws InterruptedException {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        signInOnTheForm(controller.get(), login, password);
        // The controller still returns the destroyed instance, and its shadow keeps the intents it
        // started, which signIn reads afterwards.
        controller.pause().stop().destroy();
        return controller.get();
    }

    /** Fills in the sign-in form, taps Sign in and waits until the screen starts the next one or shows its error. */
    public static void signInOnTheForm(Activity screen, String login, String password) throws InterruptedException {
        // Draining the queue first means the wait below can only be ended by an intent that this
        // tap started.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // the screens started before this sign-in
        }
        // Baseline for the wait: a count above it means the screen showed a toast after the tap.
        int toasts = ShadowToast.shownToastCount();
        ((TextView) screen.findViewById(R.id.login_screen_login)).setText(login);
        ((TextView) screen.findViewById(R.id.login_screen_password)).setText(password);
        screen.findViewById(R.id.login_screen_sign_in).performClick();
        long end = System.currentTimeMillis() + 20000;
        // peek leaves the intent queued so the caller can still take it. On timeout the loop just
        // ends without failing, and signIn then reports the missing intent.
        while (shadowOf(screen).peekNextStartedActivity() == null && ShadowToast.shownToastCount() == toasts
                && System.currentTimeMillis() < end) {
            AppStart.awaitIdle();
        }
        // One more idle lets work posted together with the start or the toast finish before the
        // caller checks.
        AppStart.awaitIdle();
    }
}
