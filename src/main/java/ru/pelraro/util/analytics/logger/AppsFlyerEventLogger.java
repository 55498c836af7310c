/*
 * Forwards a few of the app's analytics events to AppsFlyer under AppsFlyer event names and drops
 * every other event. logEvent maps the incoming name to an Event constant in resolveEvent, then
 * asks that constant's Predicate whether to send. OncePredicate records each sent event in default
 * SharedPreferences, so authorization and registration go out at most once while that flag stays
 * stored. SentMessageEventPredicate passes only successful sends. SDK setup is posted to the main
 * looper from the constructor, so it runs later than the constructor itself.
 */
package ru.pelraro.util.analytics.logger;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.my.mail.R;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.analytics.StubRadarEventLogger;
import ru.pelraro.deviceinfo.DeviceId;
import ru.pelraro.registration.Statistic;
import ru.pelraro.ui.auth.ConsentManagerDependencies;
import ru.pelraro.util.analytics.AppsFlyerListener;

public class AppsFlyerEventLogger extends StubRadarEventLogger {

    private static final String FLYER_EVENT_PREFIX = "flyer_event";
    private final Context appContext;

    public AppsFlyerEventLogger(final Context appContext) {
        // Kept for everything that outlives the constructor: prefs, predicates and SDK calls.
        this.appContext = appContext.getApplicationContext();

        // The caller's own context is captured for the posted init, where it supplies the resource
        // string and the device id.
        final Context context = appContext;

        AppsFlyerListener listener = new AppsFlyerListener(this.appContext);
        // Posting defers SDK init and start to a later main-thread turn instead of running them
        // inside the constructor.
        new Handler(this.appContext.getMainLooper())
                .post(() -> initAppsFlyer(context, listener));
    }

    @Override
    public void startSession(Context context) {}

    @Override
    public void endSession(Context context) {
    }

    /**
     * Sensitive params are dropped here, and only the plain params can reach AppsFlyer.
     */
    @Override
    public void logEvent(String eventName, Map<String, String> params,
                         Map<String, String> sensitiveParams) {
        logEvent(eventName, params);
    }

    @Override
    public void logEvent(String eventName, Map<String, String> params) {
        Event event = resolveEvent(eventName);
        // The event name sent is the AppsFlyer name from the constant, not the incoming one, and
        // the SDK gets a fresh copy of params.
        if (event.needTrackEvent(appContext, params)) {
            AppsFlyerLib.getInstance().logEvent(appContext, event.getEventName(), new HashMap<>(params));
        }
    }

    private Event resolveEvent(String eventName) {
        // Names must match exactly, case included. Any unmatched name falls through to EMPTY,
        // whose predicate always refuses.
        if (eventName.equals("AppLaunch_State")) {
            return Event.APP_START;
        } else if (eventName.equals("MessageList_View")) {
            return Event.MESSAGES_LIST_VIEW;
        } else if (eventName.equals("Mail_View")) {
            return Event.MESSAGE_VIEW;
        } else if (eventName.equals("Request_cgi-bin_sentmsg_Event")) {
            return Event.SENT_MESSAGE;
        } else if (eventName.equals("Welcome_View")) {
            // Welcome_View turns into registration or sign-in events, based on flags that the
            // registration code stores in default prefs.
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.appContext);
            boolean isRegistration = Statistic.getRegistrationFlag(settings);
            int authType = Statistic.getEnterType(settings);
            // The enter type is reset on every Welcome_View, whatever branch follows. Example:
            // type 2 with no registration flag yields AUTHORIZATION, and the next Welcome_View
            // reads 0 and yields EMPTY.
            Statistic.setEnterType(settings, 0);
            // Registration wins over the enter type, and only this branch clears the registration
            // flag.
            if (isRegistration) {
                Statistic.setRegistrationFlag(settings, false);
                return Event.REGISTRATION;
            } else if (authType == 2) {
                return Event.AUTHORIZATION;
            } else if (authType == 3) {
                return Event.AUTHORIZATION_MULTIPLE;
            }
        }

        return Event.EMPTY;
    }

    private void initAppsFlyer(Context context, AppsFlyerListener listener) {
        // The same flyer_id resource string is used for init and start.
        AppsFlyerLib.getInstance().init(context.getString(R.string.flyer_id), listener, this.appContext);
        AppsFlyerLib.getInstance().start(this.appContext, context.getString(R.string.flyer_id), new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                // Consent dependencies are rebuilt only after a successful start; errors are
                // ignored.
                ConsentManagerDependencies.update(ConsentManagerDependencies.create(appContext));
            }

            @Override
            public void onError(int i, String s) {
            }
        });
        // These settings are applied after start has been called.
        AppsFlyerLib.getInstance().setCollectAndroidID(true);
        AppsFlyerLib.getInstance().setCustomerUserId(new DeviceId().getId(context));
    }

    /**
     * The key is the prefix joined directly to the AppsFlyer name, e.g. "flyer_eventregistration";
     * apply saves in the background.
     */
    private static final void setEventFlag(SharedPreferences settings, String eventName, boolean flag) {
        SharedPreferences.Editor prefsEditor = settings.edit();
        prefsEditor.putBoolean(FLYER_EVENT_PREFIX + eventName, flag);
        prefsEditor.apply();
    }

    private static final boolean getEventFlag(SharedPreferences settings, String eventName) {
        return settings.getBoolean(FLYER_EVENT_PREFIX + eventName, false);
    }

    /**
     * Pairs each AppsFlyer event name with the predicate that gates it. The one-argument
     * constructor uses PositivePredicate, so APP_START, MESSAGES_LIST_VIEW and MESSAGE_VIEW are
     * sent on every call.
     */
    private enum Event {
        APP_START("AppLaunch_State"),
        AUTHORIZATION("authorization", new OncePredicate()),
        AUTHORIZATION_MULTIPLE("authorization_multiple", new OncePredicate()),
        REGISTRATION("registration", new OncePredicate()),
        MESSAGES_LIST_VIEW("MessageList_View"),
        MESSAGE_VIEW("Mail_View"),
        SENT_MESSAGE("Request_cgi-bin_sentmsg_Event", new SentMessageEventPredicate()),
        /**
         * Catch-all for names resolveEvent does not map; its name is never sent because the
         * predicate always refuses.
         */
        EMPTY("", new NegativePredicate());

        private String mEventName;
        private Predicate mPredicate;

        Event(final String eventName, final Predicate predicate) {
            mEventName = eventName;
            mPredicate = predicate;
        }

        Event(final String analyticEvent) {
            mEventName = analyticEvent;
            mPredicate = new PositivePredicate();
        }


        public String getEventName() {
            return mEventName;
        }

        public boolean needTrackEvent(Context context, Map<String, String> params) {
            return mPredicate.test(mEventName, params, context);
        }
    }

    public interface Predicate {
        boolean test(String eventName, Map<String, String> params, Context appContext);
    }

    /**
     * Returns true on the first call for an event name and false afterwards. The flag is set
     * before the SDK call, so a later logEvent failure does not make the event eligible again.
     */
    private static class OncePredicate implements Predicate {

        @Override
        public boolean test(String eventName, Map<String, String> params, Context appContext) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(appContext);
            boolean isEventTracked = getEventFlag(settings, eventName);
            if (!isEventTracked) {
                setEventFlag(settings, eventName, true);
                return true;
            } else {
                return false;
            }
        }
    }

    private static class NegativePredicate implements Predicate {

        @Override
        public boolean test(String eventName, Map<String, String> params, Context appContext) {
            return false;
        }
    }

    private static class PositivePredicate implements Predicate {

        @Override
        public boolean test(String eventName, Map<String, String> params, Context appContext) {
            return true;
        }
    }

    private static class SentMessageEventPredicate implements Predicate {

        @Override
        public boolean test(String eventName, Map<String, String> params, Context appContext) {
            // Only an exact "OK" passes; a missing key or any other value, such as "ok", drops the
            // event.
            return params.containsKey("result") && params.get("result").equals("OK");
        }
    }
}
