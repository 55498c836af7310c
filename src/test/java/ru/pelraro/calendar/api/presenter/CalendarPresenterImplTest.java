/*
 * Runs CalendarPresenterImpl and NewEventPresenterImpl against a Robolectric WebView and a local
 * CalendarPageServer that serves the bundled calendar/index.html. The presenter loads its page
 * into the WebView and registers CalendarJsBridge on it. It answers page messages by loading
 * javascript: URLs or by calling the recording View, so most checks go through lastUrl, which
 * first runs the main looper. Session holds the presenter's session callbacks, so each test
 * decides when the host session succeeds or fails. DATA gives a token on request and a failure on
 * refresh.
 */
package ru.pelraro.calendar.api.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

import calendarserver.CalendarPageServer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.pelraro.calendar.OfflineCalendarHtmlReplacerImpl;
import ru.pelraro.calendar.api.CalendarJsBridge;
import ru.pelraro.calendar.api.CalendarRouterState;
import ru.pelraro.calendar.api.CreateEventData;
import ru.pelraro.calendar.api.tools.CreateEventParamsProviderImpl;
import ru.pelraro.calendar.api.auth.AuthType;
import ru.pelraro.calendar.api.auth.CalendarAuthProvider;
import ru.pelraro.calendar.api.cache.CalendarSharedPrefCache;
import ru.pelraro.calendar.api.config.CalendarConfig;
import ru.pelraro.calendar.api.config.CalendarOfflineModeConfig;
import ru.pelraro.calendar.api.tools.CalendarTools;
import ru.pelraro.calendar.api.wrapper.CalendarWebViewWrapper;
import ru.pelraro.calendar.api.wrapper.WrapperFactoryImpl;
import ru.pelraro.portal.app.adapter.analytics.EmptyAnalytics;
import ru.pelraro.portal.app.adapter.auth.account.info.HostAccountInfo;
import ru.pelraro.portal.app.adapter.logger.EmptyLogger;
import ru.pelraro.portal.app.adapter.logger.Logger;
import ru.pelraro.portal.app.adapter.web.WebSessionCookieProvider;
import ru.pelraro.portal.app.adapter.web.presenter.BaseAuthorizedWebViewPresenter;

@RunWith(RobolectricTestRunner.class)
public class CalendarPresenterImplTest {

    /**
     * A single-method interface written as a lambda; the address is only carried through.
     */
    static final HostAccountInfo ACCOUNT = () -> "user@example.org";

    /** The host's account data: every token request answers "token". */
    static final BaseAuthorizedWebViewPresenter.DataContainer DATA = new BaseAuthorizedWebViewPresenter.DataContainer() {
        @Override
        public HostAccountInfo getActiveAccount() {
            return ACCOUNT;
        }

        @Override
        public BaseAuthorizedWebViewPresenter.AuthManager getAuthManager() {
            return new BaseAuthorizedWebViewPresenter.AuthManager() {
                @Override
                public void requestAuthData(HostAccountInfo account, Map<String, String> params, Callback callback) {
                    callback.onAuthDataReceived("token");
                }

                // Refreshing always fails, which is why RefreshOauthToken from the page ends in
                // SetOauthTokenFailed.
                @Override
                public void refreshAuthData(HostAccountInfo account, Map<String, String> params, Callback callback) {
                    callback.onAuthDataFailed();
                }
            };
        }
    };

    /** The host's session: answers when the test says so. */
    static class Session implements WebSessionCookieProvider {
        /**
         * Null until the presenter calls requestSession, so invoking them earlier throws
         * NullPointerException; each request overwrites both, so they always belong to the latest
         * one.
         */
        Function0<Unit> onSuccess;
        Function0<Unit> onFail;

        @Override
        public void requestSession(Function0<Unit> onSuccess, Function0<Unit> onFail) {
            this.onSuccess = onSuccess;
            this.onFail = onFail;
        }
    }

    static class View implements CalendarPresenter.View {
        /**
         * Calls in order, as readable strings; openRoute keeps only the last route, in route.
         */
        final List<String> calls = new ArrayList<>();
        CalendarRouterState route;

        @Override public void showProgress() { calls.add("showProgress"); }
        @Override public void hideProgress() { calls.add("hideProgress"); }
        @Override public void openRoute(CalendarRouterState state) { route = state; }
        @Override public void openPopup(String url) { calls.add("popup " + url); }
        @Override public void showWebView() { calls.add("showWebView"); }
        @Override public void setDate(long date) { calls.add("date " + date); }
        @Override public void showError(String title, String description) { calls.add("error " + title + "/" + description); }
        @Override public void hideError() { calls.add("hideError"); }
        @Override public void onAuthFailed() { calls.add("authFailed"); }
        @Override public void close() { calls.add("close"); }
    }

    /**
     * JUnit makes a new instance per test, so view, session and the recorded calls start empty
     * each time.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private CalendarPageServer server;
    private String calendarUrl;
    private final View view = new View();
    private final Session session = new Session();
    private WebView webView;

    @Before
    public void startServer() throws IOException {
        Properties config = new Properties();
        try (InputStream in = getClass().getResourceAsStream("/calendar_server.properties")) {
            config.load(in);
        }
        // The port comes from calendar_server.properties, and the page body is the app's own
        // calendar/index.html asset, read and closed by readAll.
        server = new CalendarPageServer(Integer.parseInt(config.getProperty("port")), readAll(app.getAssets().open("calendar/index.html")));
        calendarUrl = server.getCalendarUrl();
        // A fresh WebView per test, so the JavaScript interface and the last loaded URL come only
        // from this test's presenter.
        webView = new WebView(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private CalendarPresenterImpl presenter(Context context, CalendarOfflineModeConfig offline) {
        CalendarWebViewWrapper wrapper = new WrapperFactoryImpl(new EmptyLogger(), new EmptyAnalytics()).createCalendarWrapper(webView);
        // Source mail and the light theme are what the online test finds again as query
        // parameters.
        CalendarConfig config = new CalendarConfig(calendarUrl, "mail", Theme.LIGHT, offline, null);
        // Only URLs matching /calendar/ count as calendar pages, which makes the font failure in
        // the error test non-critical and lets offline interception skip the API URL.
        CalendarTools tools = new CalendarTools(
                new CalendarTools.UrlConfig(Collections.singletonList(Pattern.compile("/calendar/")), offline),
                new OfflineCalendarHtmlReplacerImpl(context, new EmptyLogger()));
        // Any error the presenter reports through this handler throws, failing the test.
        CalendarPresenterImpl presenter = CalendarPresenterImpl.Companion.create(context, view, wrapper, config,
                new CalendarAuthProvider(AuthType.TOKEN, Collections.emptyMap()), tools,
                CalendarSharedPrefCache.Companion.create(context), (message, error) -> { throw new AssertionError(message); },
                new EmptyAnalytics(), new EmptyLogger(), session, DATA, () -> null);
        // The view is bound before onStart, which starts the load or the wait for the session.
        presenter.bindView();
        presenter.onStart();
        return presenter;
    }

    private CalendarJsBridge bridge() {
        // Null if the presenter registered no interface under that name.
        return (CalendarJsBridge) shadowOf(webView).getJavascriptInterface("CalendarJsBridge");
    }

    private String lastUrl() {
        // Loads and bridge replies are posted to the main looper, so idling first makes the last
        // loaded URL current.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void loadsTheCalendarPageAfterTheSessionAndHandlesThePageMessages() throws IOException {
        presenter(app, null);
        // Online, nothing is loaded until the host session succeeds.
        assertNull("online, the page waits for the session", lastUrl());
        session.onSuccess.invoke();

        Uri loaded = Uri.parse(lastUrl());
        assertTrue(loaded.toString().startsWith(calendarUrl));
        assertEquals("true", loaded.getQueryParameter("noheader"));
        assertEquals("mail", loaded.getQueryParameter("source"));
        assertEquals("light", loaded.getQueryParameter("theme"));
        // The URL is also fetched from the server over HTTP, to check that the page there includes
        // the bridge hook.
        HttpURLConnection connection = (HttpURLConnection) new URL(loaded.toString()).openConnection();
        assertEquals(200, connection.getResponseCode());
        assertTrue(new String(readAll(connection.getInputStream()), StandardCharsets.UTF_8).contains("CalendarJsBridge"));

        CalendarJsBridge bridge = bridge();
        for (CalendarRouterState state : Arrays.asList(CalendarRouterState.Day.INSTANCE, CalendarRouterState.Agenda.INSTANCE,
                CalendarRouterState.JustCalendar.INSTANCE, CalendarRouterState.NewEvent.INSTANCE)) {
            // Each state's JS name goes through the bridge; lastUrl is called only to run the
            // looper before the route is read.
            bridge.onRouteChange(state.getJsName(), null, true, false);
            lastUrl();
            assertEquals(state, view.route);
        }

        bridge.onAppLoaded();
        // The token is the one that DATA's auth manager gives.
        assertEquals("javascript:window.ExternalRouter.SetOauthToken(\"token\")", lastUrl());
        bridge.StoreDataV2("settings", "{\"view\":\"week\"}");
        bridge.ReadDataV2("settings");
        // Store then read round-trips the value, and the stored JSON comes back escaped inside the
        // result's data string.
        assertTrue(lastUrl().startsWith("javascript:window.ExternalRouter.ReadDataResult({"));
        assertTrue(lastUrl().contains("\"data\":\"{\\\"view\\\":\\\"week\\\"}\""));
        bridge.onDateChanged(86_400_000L);
        bridge.ShowSpinner();
        lastUrl();
        assertTrue(view.calls.containsAll(Arrays.asList("date 86400000", "showProgress")));
        bridge.onEventCreated();
        bridge.ClosePopup();
        lastUrl();
        // Both onEventCreated and ClosePopup close the screen, so close is recorded twice.
        assertEquals(2, java.util.Collections.frequency(view.calls, "close"));

        // Calling the client directly finishes the page load without a renderer.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, loaded.toString());
        assertTrue(view.calls.contains("showWebView"));
    }

    @Test
    public void pageErrorsAndUnknownMessagesTakeTheErrorPath() {
        presenter(app, null);
        session.onSuccess.invoke();
        String url = lastUrl();
        CalendarJsBridge bridge = bridge();

        bridge.onRouteChange("no-such-state", null, false, false);
        lastUrl();
        // An unknown JS name maps to the Other route, whose JS name is custom.
        assertTrue(view.route instanceof CalendarRouterState.Other);
        assertEquals("custom", view.route.getJsName());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The failed URL is outside the /calendar/ pattern, so no error screen is shown.
        client.onReceivedError(webView, request("https://cdn.example.org/font.woff"), error(-2, "no net"));
        assertFalse("a failed subresource is not critical", view.calls.toString().contains("error"));

        bridge.onErrorOccurred("Calendar", "Server error");
        lastUrl();
        assertTrue(view.calls.contains("error Calendar/Server error"));
        // Once the page has reported an error, finishing the load keeps the error screen.
        client.onPageFinished(webView, url);
        assertFalse("the error page stays", view.calls.contains("showWebView"));

        bridge.RefreshOauthToken();
        assertEquals("javascript:window.ExternalRouter.SetOauthTokenFailed()", lastUrl());

        bridge.HandleAuthError();
        lastUrl();
        // The auth error asks the host session again, and its failure reaches the view as
        // authFailed.
        session.onFail.invoke();
        assertTrue(view.calls.contains("authFailed"));
    }

    @Test
    public void offlineServesTheCachedPageWithItsConstantsAtOnce() throws IOException {
        // Differs from the app only in its package name; its shared preferences are still the
        // app's, so the constants stored below are seen.
        Context onPremise = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "ru.pelraro.onpremise";
            }
        };
        app.getSharedPreferences("dynamic_host_provider", Context.MODE_PRIVATE).edit()
                .putString("calendar_constants", "{host: 'calendar.example.org'}").commit();
        // With the server stopped, the page read below can only come from the offline copy.
        server.stop();
        CalendarOfflineModeConfig offline = new CalendarOfflineModeConfig(true,
                Collections.singletonList(calendarUrl), Collections.singletonList(Pattern.compile("/calendar/")));
        presenter(onPremise, offline);

        String url = lastUrl();
        assertNotNull("offline, the page loads before the session", url);
        // Intercepting the loaded URL returns the offline page with the stored constants put in
        // and no %%% placeholder left.
        WebResourceResponse response = shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, request(url));
        String html = new String(readAll(response.getData()), StandardCharsets.UTF_8);
        assertTrue(html.contains("var CALENDAR_CONSTANTS = {host: 'calendar.example.org'};"));
        assertFalse(html.contains("%%%"));
        // A URL outside the pattern gets null, so the WebView loads it by itself.
        assertNull(shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, request("https://api.example.org/events")));

        session.onSuccess.invoke();
        // Offline, the page is already loaded, so a later session success is passed to it instead
        // of starting a new load.
        assertEquals("javascript:window.ExternalRouter.GetAuthSuccess()", lastUrl());
    }

    @Test
    public void newEventScreenGetsTheEventAndReportsItCreated() {
        GregorianCalendar begin = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        begin.setTimeInMillis(1_800_000_000_000L);
        CreateEventData event = new CreateEventData("Review", new LinkedHashSet<>(Arrays.asList("a@example.org", "b@example.org")),
                "Quarterly review", "Room 5", begin, null, false);
        Uri.Builder newEventUrl = Uri.parse(calendarUrl + "create").buildUpon();
        for (Map.Entry<String, String> param : new CreateEventParamsProviderImpl().getParams(event).entrySet()) {
            newEventUrl.appendQueryParameter(param.getKey(), param.getValue());
        }
        List<String> calls = new ArrayList<>();
        NewEventPresenter.View newEventView = new NewEventPresenter.View() {
            @Override public void onRouteChanged(CalendarRouterState state) { calls.add("route " + state.getJsName()); }
            @Override public void showContent() { calls.add("content"); }
            @Override public void showError(String title, String description) { calls.add("error"); }
            @Override public void hideError() { }
            @Override public void onAuthFailed() { calls.add("authFailed"); }
            @Override public void close() { calls.add("close"); }
        };
        CalendarWebViewWrapper wrapper = new WrapperFactoryImpl(new EmptyLogger(), new EmptyAnalytics()).createCalendarWrapper(webView);
        // Cookie auth, no calendar patterns and no replacer; the last callback records done when
        // the page reports the event created.
        NewEventPresenterImpl presenter = NewEventPresenterImpl.Companion.create(app, newEventView, wrapper, newEventUrl.build().toString(),
                new CalendarConfig(calendarUrl, "mail", Theme.DARK, null, null), new CalendarAuthProvider(AuthType.COOKIE, Collections.emptyMap()),
                new CalendarTools(new CalendarTools.UrlConfig(Collections.emptyList(), null), null),
                (message, error) -> { throw new AssertionError(message); }, new EmptyAnalytics(), new EmptyLogger(), session, DATA,
                () -> null, () -> calls.add("done"));
        presenter.bindView();
        presenter.onStart();
        session.onSuccess.invoke();

        Uri loaded = Uri.parse(lastUrl());
        assertEquals("Review", loaded.getQueryParameter("title"));
        assertEquals("a@example.org,b@example.org", loaded.getQueryParameter("attendees"));
        assertEquals("Room 5", loaded.getQueryParameter("location"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
        // The expected value is formatted with the same pattern in the JVM's default zone and
        // locale, so it does not depend on where the test runs.
        assertEquals(format.format(begin.getTime()), loaded.getQueryParameter("begin"));
        assertNull(loaded.getQueryParameter("end"));
        assertEquals("dark", loaded.getQueryParameter("theme"));
        assertEquals("true", loaded.getQueryParameter("noheader"));

        bridge().onRouteChange("newEvent", null, true, false);
        bridge().onEventCreated();
        lastUrl();
        // done comes before close: the creation callback runs, and then the screen closes.
        assertEquals(Arrays.asList("route newEvent", "done", "close"), calls);
    }

    @Test
    public void pageLogsHideEventTitlesAndDescriptions() {
        List<String> logged = new ArrayList<>();
        Logger logger = new Logger() {
            @Override public Logger createLogger(String tag) { return this; }
            @Override public void log(String message) { }
            @Override public void debug(String message) { }
            @Override public void info(String message) { logged.add(message); }
            @Override public void warn(String message) { }
            @Override public void error(String message) { }
        };
        CalendarJsBridge bridge = new CalendarJsBridge(logger);
        // Neither the title nor the description, the latter inside an escaped JSON string, may
        // reach the log, while the id stays.
        bridge.SendLog("save {\"title\":\"Doctor \\\"A\\\"\",\"id\":7} req \"{\\\"description\\\":\\\"x-ray\\\"}\"");
        String line = logged.get(0);
        assertFalse(line, line.contains("Doctor") || line.contains("x-ray"));
        assertTrue(line, line.contains("\"id\":7"));
    }

    /**
     * A main-frame GET with no headers for any URL, used to call the client's callbacks directly.
     */
    public static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    static android.webkit.WebResourceError error(int code, String description) {
        return new android.webkit.WebResourceError() {
            @Override public int getErrorCode() { return code; }
            @Override public CharSequence getDescription() { return description; }
        };
    }

    /**
     * Closes the given stream when done, reading in 1000-byte chunks until the end of the stream.
     */
    static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1000];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void aPageLoadedAgainAfterAnErrorShowsTheCalendar() {
        presenter(app, null);
        session.onSuccess.invoke();
        lastUrl();
        CalendarJsBridge bridge = bridge();
        bridge.onErrorOccurred("Calendar", "Server error");
        // The auth error asks for the session again, and its success loads the page anew.
        bridge.HandleAuthError();
        lastUrl();
        session.onSuccess.invoke();
        // After the new session, finishing the load shows the calendar, unlike the finish right
        // after an error in the error test.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, lastUrl());
        assertTrue(view.calls.contains("showWebView"));
    }
}
