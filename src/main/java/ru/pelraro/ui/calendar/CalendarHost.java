/*
 * Adapters that let the calendar library run inside the mail app. Logging, analytics and
 * assertions go to the app's own facilities, and Session supplies the web session and the account
 * token. The activity creates one of each per screen. Session answers both the session check and
 * the token requests, each time reading whichever profile the app's data manager holds as active.
 */
package ru.pelraro.ui.calendar;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.webkit.CookieManager;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ru.pelraro.analytics.EventLogger;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.portal.app.adapter.analytics.Analytics;
import ru.pelraro.portal.app.adapter.asserter.Asserter;
import ru.pelraro.portal.app.adapter.auth.account.info.HostAccountInfo;
import ru.pelraro.portal.app.adapter.logger.Logger;
import ru.pelraro.portal.app.adapter.web.WebSessionCookieProvider;
import ru.pelraro.portal.app.adapter.web.presenter.BaseAuthorizedWebViewPresenter;
import ru.pelraro.util.log.Log;
import ru.pelraro.utils.Locator;

/**
 * The mail app as the calendar screen's host: its log, analytics, asserts, and the active
 * account's session cookie and auth token.
 */
class CalendarHost {

    /**
     * Each method maps to one app log level: log to verbose, debug to debug, and info, warn and
     * error to their namesakes. createLogger returns a new logger under the given tag.
     */
    static class AppLogger implements Logger {
        private final Log log;

        AppLogger(String tag) {
            log = Log.getLog(tag);
        }

        @Override public Logger createLogger(String tag) { return new AppLogger(tag); }
        @Override public void log(String message) { log.v(message); }
        @Override public void debug(String message) { log.d(message); }
        @Override public void info(String message) { log.i(message); }
        @Override public void warn(String message) { log.w(message); }
        @Override public void error(String message) { log.e(message); }
    }

    static class AppAnalytics implements Analytics {
        private final Context context;

        AppAnalytics(Context context) {
            // Keeps the application context rather than the activity passed in, so the adapter
            // does not hold on to the screen.
            this.context = context.getApplicationContext();
        }

        @Override
        public void logEvent(String name) {
            // A bare event is sent with an empty parameter map, so EventLogger always receives a
            // non-null map.
            logEventWithParams(name, new HashMap<String, String>());
        }

        @Override
        public void logEventWithParams(String name, Map<String, String> params) {
            // EventLogger is looked up again for every event instead of being stored.
            Locator.locate(context, EventLogger.class).logEvent(name, params);
        }
    }

    static class AppAsserter implements Asserter {
        private final Log log = Log.getLog("CalendarAsserter");

        @Override
        public void fail(String message, Throwable error) {
            // A failed assertion is only logged with its error, and the calendar keeps running.
            log.e(message, error);
        }
    }

    /** The active mail account: its session cookie goes to the web view, its token to the page. */
    static class Session implements WebSessionCookieProvider, BaseAuthorizedWebViewPresenter.DataContainer,
            BaseAuthorizedWebViewPresenter.AuthManager {
        private static final String ACCOUNT_TYPE = "com.my.mail";
        private static final String TOKEN_TYPE = "ru.pelraro";
        private final Context context;

        Session(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        public void requestSession(Function0<Unit> onSuccess, Function0<Unit> onFail) {
            // Marks the current profile as the app-wide active session before its cookie is
            // checked.
            MailboxProfile profile = CommonDataManager.getInstance(context).getMailboxContext().getProfile();
            if (profile != null) {
                profile.setActiveSessionGlobally(context);
            }
            String url = NetworkCommand.getMailApiUrlBuilder(context).build().toString();
            // Success needs both a profile and a cookie stored for the mail API URL; if either is
            // missing, onFail runs. Both callbacks run synchronously, before this method returns.
            if (profile != null && CookieManager.getInstance().getCookie(url) != null) {
                onSuccess.invoke();
            } else {
                onFail.invoke();
            }
        }

        @Override
        public HostAccountInfo getActiveAccount() {
            MailboxProfile profile = CommonDataManager.getInstance(context).getMailboxContext().getProfile();
            if (profile == null) {
                return null;
            }
            // The login is read now, so the returned HostAccountInfo keeps answering with it even
            // if the active profile changes later.
            final String login = profile.getLogin();
            return () -> login;
        }

        @Override
        public BaseAuthorizedWebViewPresenter.AuthManager getAuthManager() {
            // The same object serves as the auth manager, so the token calls below use the context
            // it already holds.
            return this;
        }

        @Override
        public void requestAuthData(HostAccountInfo account, Map<String, String> params, Callback callback) {
            // peekAuthToken only reads a token already cached for this account and token type,
            // without prompting the user; a missing token fails the request at once.
            String token = AccountManager.get(context).peekAuthToken(new Account(account.getLogin(), ACCOUNT_TYPE), TOKEN_TYPE);
            if (token != null) {
                callback.onAuthDataReceived(token);
            } else {
                callback.onAuthDataFailed();
            }
        }

        /**
         * Nothing but the sign-in issues the account's token, so the page is handed the account's
         * token again; dropping it would fail every later page load.
         */
        @Override
        public void refreshAuthData(HostAccountInfo account, Map<String, String> params, Callback callback) {
            requestAuthData(account, params, callback);
        }
    }
}
