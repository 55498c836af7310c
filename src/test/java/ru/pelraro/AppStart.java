/*
 * Helpers for Robolectric tests, whose main looper runs only when told to. awaitIdle alternately
 * runs the main looper and sleeps until the request arbiter has no active requests. signIn signs
 * in through MailServerHarness and restores the mail API preferences, and findMailView searches
 * the fragment tree.
 */
package ru.pelraro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.robolectric.RuntimeEnvironment;

import mailserver.MailServerStandIn;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.utils.Locator;

/**
 * Lets the work that the app's start queued (the data manager's first loads) end before a test
 * puts its own rows in.
 */
public final class AppStart {

    private AppStart() {
    }

    public static void awaitIdle() throws InterruptedException {
        RequestArbiter arbiter = Locator.locate(RuntimeEnvironment.getApplication(), RequestArbiter.class);
        // A 20 s limit keeps a request that never ends from hanging the test. Once the limit
        // passes, the method returns without failing.
        long end = System.currentTimeMillis() + 20000;
        do {
            // Running posted callbacks lets finished requests deliver their results and start
            // follow-up ones. The 5 ms sleep gives background threads time to work.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        } while (arbiter.hasActiveRequests() && System.currentTimeMillis() < end);
        // One more run delivers whatever the last requests posted after the loop's final check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs the account in on the sign-in screen against the mail server stand-in, whose test
     * mailboxes hold it with the password "p", then points the app back at the mail API it had.
     */
    public static CommonDataManager signIn(String login) {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        // Read before sign-in, which can change them, so that they can be put back afterwards;
        // each is null when never set.
        String scheme = preferences.getString("new_mail_api_scheme", null);
        String host = preferences.getString("new_mail_api_host", null);
        try {
            MailServerStandIn server = MailServerHarness.start(app);
            try {
                MailServerHarness.signIn(app, login, "p");
            } finally {
                server.stop();
            }
        } catch (Exception e) {
            // Checked exceptions are wrapped so callers need not declare them. On this path the
            // preferences are not restored.
            throw new IllegalStateException(e);
        }
        // putString with null removes the key, so a setting absent before stays absent. commit
        // writes at once, before the data manager is returned.
        preferences.edit().putString("new_mail_api_scheme", scheme).putString("new_mail_api_host", host).commit();
        return CommonDataManager.getInstance(app);
    }

    /** The mail view among a screen's fragments. */
    public static MailViewFragment findMailView(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            // Searches depth first, so a fragment's children come before its next sibling. Null
            // means no mail view anywhere in the tree.
            MailViewFragment found = fragment instanceof MailViewFragment ? (MailViewFragment) fragment
                    : findMailView(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
