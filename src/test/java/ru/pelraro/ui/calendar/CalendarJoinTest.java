/*
 * Each test loads a calendar_todo configuration into the repository, signs an account in, and
 * reaches CalendarActivity either through the read screen's "create event" menu item or directly.
 * The screen's WebView is then examined through its Robolectric shadow: the last URL it loaded,
 * the JavaScript interface registered under "CalendarJsBridge", and the WebViewClient it
 * installed. Bridge methods are called as the page would call them, and the main looper is idled
 * after each call so that its effect is visible to the assertions.
 */
package ru.pelraro.ui.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import ru.pelraro.AppStart;
import ru.pelraro.calendar.api.CalendarJsBridge;
import ru.pelraro.calendar.api.presenter.CalendarPresenterImplTest;
import ru.pelraro.config.ConfigurationRepositoryImpl;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.CommonReadActivity;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

/** The mail view's "create event" (on the read screen) opens the calendar screen, whose presenter the app makes. */
@RunWith(RobolectricTestRunner.class)
public class CalendarJoinTest {

    @Test
    public void createEventOpensTheCalendarsNewEventPageForTheActiveAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Startup is let finish before the configuration is replaced, and the replacement happens
        // before any screen exists.
        AppStart.awaitIdle();
        ((ConfigurationRepositoryImpl) ConfigurationRepository.from(app))
                .onActualConfigurationLoaded("{\"config\":{\"calendar_todo\":{\"portal_calendar_url\":\"http://127.0.0.1/calendar/\"}}}");
        AppStart.signIn("me@x.ru");

        // The sender and the subject given here are the values that the new-event URL must carry.
        HeaderInfo header = new HeaderInfo("1", "me@x.ru", 0, "Ann <ann@x.ru>", "Lunch", null);
        CommonReadActivity read = Robolectric.buildActivity(CommonReadActivity.class, header.getViewActivityIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu item is handed straight to the mail view's onOptionsItemSelected, without a
        // toolbar click.
        MailViewFragment mailView = AppStart.findMailView(read.getSupportFragmentManager());
        mailView.onOptionsItemSelected(new RoboMenuItem(com.my.mail.R.id.toolbar_mailview_action_create_event));

        // Robolectric records the started activity instead of opening it, so the calendar screen
        // is built from the recorded intent.
        Intent started = shadowOf(read).getNextStartedActivity();
        assertEquals(CalendarActivity.class.getName(), started.getComponent().getClassName());
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The last URL that the WebView loaded tells which page the screen opened.
        Uri loaded = Uri.parse(shadowOf((WebView) calendar.findViewById(com.my.mail.R.id.calendar_web_view)).getLastLoadedUrl());
        // The configured portal URL supplies the /calendar/ prefix, so the path check shows that
        // the new-event page was picked under that portal.
        assertTrue(loaded.toString(), loaded.getPath().startsWith("/calendar/newEvent"));
        // Both the subject and the sender's address, with @ percent-encoded as %40, must appear in
        // the URL; the URL itself serves as the failure message.
        assertTrue(loaded.toString(), loaded.toString().contains("Lunch") && loaded.toString().contains("ann%40x.ru"));

        // a refused token: the page gets the account's token again, not a failure
        WebView webView = calendar.findViewById(com.my.mail.R.id.calendar_web_view);
        ((CalendarJsBridge) shadowOf(webView).getJavascriptInterface("CalendarJsBridge")).RefreshOauthToken();
        shadowOf(Looper.getMainLooper()).idle();
        // The expected token is read from AccountManager for the signed-in account, so the check
        // holds whatever token value is stored for it.
        String token = AccountManager.get(app).peekAuthToken(new Account("me@x.ru", "com.my.mail"), "ru.pelraro");
        // The token reaches the page as a javascript: URL that calls SetOauthToken, so that call
        // is the last URL loaded.
        assertEquals("javascript:window.ExternalRouter.SetOauthToken(\"" + token + "\")", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aPageThatTheCreatePatternsNameRunsAsANewEventAndClosesWhenTheEventIsCreated() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.awaitIdle();
        ((ConfigurationRepositoryImpl) ConfigurationRepository.from(app)).onActualConfigurationLoaded("{\"config\":{\"calendar_todo\":"
                + "{\"portal_calendar_url\":\"http://127.0.0.1/calendar/\",\"urls_config\":{\"patterns\":[\".*/calendar/newEvent.*\"]}}}}");
        // The urls_config pattern added to this configuration is a regular expression that matches
        // any URL containing /calendar/newEvent, including the one opened for this mail.
        AppStart.signIn("me@x.ru");

        HeaderInfo header = new HeaderInfo("1", "me@x.ru", 0, "Ann <ann@x.ru>", "Lunch", null);
        CommonReadActivity read = Robolectric.buildActivity(CommonReadActivity.class, header.getViewActivityIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.findMailView(read.getSupportFragmentManager())
                .onOptionsItemSelected(new RoboMenuItem(com.my.mail.R.id.toolbar_mailview_action_create_event));
        // The intent recorded by the read screen is passed straight to the calendar screen's
        // builder.
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, shadowOf(read).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = calendar.findViewById(com.my.mail.R.id.calendar_web_view);
        Uri loaded = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        // the new event page carries no calendar date (timestamp), unlike the calendar's own pages
        assertTrue(loaded.toString(), loaded.getPath().startsWith("/calendar/newEvent") && loaded.getQueryParameter("timestamp") == null);

        ((CalendarJsBridge) shadowOf(webView).getJavascriptInterface("CalendarJsBridge")).onEventCreated();
        shadowOf(Looper.getMainLooper()).idle();
        // A finishing screen is how the new-event page closes once the event exists.
        assertTrue(calendar.isFinishing());
    }

    @Test
    public void withOfflineModeOnThePagesRequestsGoThroughTheCalendarsClient() throws Exception {
        AppStart.awaitIdle();
        ((ConfigurationRepositoryImpl) ConfigurationRepository.from(RuntimeEnvironment.getApplication())).onActualConfigurationLoaded(
                "{\"config\":{\"calendar_todo\":{\"calendar_offline_mode\":{\"enabled\":true}}}}");
        AppStart.signIn("me@x.ru");
        // Built without an intent, so no new-event page is requested; this configuration holds
        // only the offline flag and no portal URL.
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = calendar.findViewById(com.my.mail.R.id.calendar_web_view);
        // The WebViewClient that the screen installed must return null for a request to the
        // calendar address built by CalendarPresenterImplTest.request.
        assertNull(shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView,
                CalendarPresenterImplTest.request("http://127.0.0.1/calendar/")));
    }
}
