/*
 * Keeps the user's consent in the default shared preferences and exposes it through static
 * helpers. Each helper goes through consentManager, which installs a holder on first use unless
 * update already set one. The helpers turn the stored flags into answers for callers: whether
 * consent is granted, the string map for analytics, and whether to open ConsentActivity. The
 * stored flags are written only by decide.
 */
package ru.pelraro.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import ru.pelraro.config.Configuration;
import ru.pelraro.util.log.Log;

/**
 * The user's consent to personalised ads and to analytics, asked once on the consent screen and
 * kept in the default preferences. The dependencies the consent manager works with are made by
 * create and put in place by update; the first use makes them where nothing has yet.
 */
public class ConsentManagerDependencies {

    /**
     * Read without locking; volatile makes a holder installed by update visible to every thread
     * that calls consentManager afterwards.
     */
    private static volatile ConsentManagerDependencies current;

    private final ConsentManager consentManager;

    private ConsentManagerDependencies(Context context) {
        consentManager = new ConsentManager(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public static ConsentManagerDependencies create(Context context) {
        // The application context is used so the holder, which can outlive any screen, keeps no
        // activity.
        return new ConsentManagerDependencies(context.getApplicationContext());
    }

    public static void update(ConsentManagerDependencies dependencies) {
        current = dependencies;
    }

    /**
     * Returns the installed holder's manager, or creates a holder from the given context and
     * installs it when none is set yet.
     */
    public static ConsentManager consentManager(Context context) {
        ConsentManagerDependencies dependencies = current;
        if (dependencies == null) {
            dependencies = create(context);
            update(dependencies);
        }
        return dependencies.consentManager;
    }

    public static boolean isConsentGranted(Context context) {
        return consentManager(context).isGranted();
    }

    public static boolean isAdsConsentGranted(Context context) {
        return consentManager(context).isAdsGranted();
    }

    /**
     * The decision for the analytics services, "ads" and "analytics" each "1" or "0"; none while
     * the user has not decided.
     */
    public static Map<String, String> getConsentStrings(Context context) {
        ConsentManager manager = consentManager(context);
        // An undecided user gives an empty map, so callers can tell "not asked yet" apart from an
        // explicit "0".
        if (manager.needsAcceptance(context)) {
            return Collections.emptyMap();
        }
        Map<String, String> strings = new HashMap<>();
        // Accepting yields ads "1" and analytics "1", while declining yields "0" for both. Ads
        // reads "1" only when analytics is granted too, because isAdsGranted requires isGranted.
        strings.put("ads", manager.isAdsGranted() ? "1" : "0");
        strings.put("analytics", manager.isGranted() ? "1" : "0");
        return strings;
    }

    /**
     * Opens the consent screen where the configuration asks for it and the user has not decided.
     */
    public static void showConsent(Context context, Configuration.AdConfig config, Log log) {
        // Any strategy other than need_to_show skips the screen, whatever the user has decided.
        if (config.getConsentManagerConfig().getShowStrategy() != Configuration.AdConfig.ConsentManagerShowStrategy.need_to_show) {
            log.i("Consent manager is not to be shown");
            return;
        }
        if (!consentManager(context).needsAcceptance(context)) {
            log.i("Consent already given");
            return;
        }
        log.i("Showing consent manager");
        showConsentDialog(context);
    }

    public static void showConsentDialog(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the application
        // context, start the screen.
        context.startActivity(new Intent(context, ConsentActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Holds three flags in the preferences (decided, granted and ads), each of which reads false
     * until decide writes it.
     */
    public static class ConsentManager {

        private static final String KEY_DECIDED = "consent_manager_decided";
        private static final String KEY_GRANTED = "consent_manager_granted";
        private static final String KEY_ADS = "consent_manager_ads_granted";

        private final SharedPreferences preferences;

        ConsentManager(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        /**
         * Stays true until decide has run once, whatever values that call stored.
         */
        public boolean needsAcceptance(Context context) {
            return !preferences.getBoolean(KEY_DECIDED, false);
        }

        public boolean isGranted() {
            return preferences.getBoolean(KEY_GRANTED, false);
        }

        public boolean isAdsGranted() {
            // Ads consent counts only when general consent is granted, so a stored ads true with
            // granted false still reads false.
            return isGranted() && preferences.getBoolean(KEY_ADS, false);
        }

        /**
         * Keeps the user's decision: all granted, or only what the application needs to work.
         */
        public void decide(boolean granted, boolean adsGranted) {
            // apply updates the in-memory preferences at once and writes to disk later, so reads
            // right after decide already see the new values.
            preferences.edit()
                    .putBoolean(KEY_DECIDED, true)
                    .putBoolean(KEY_GRANTED, granted)
                    .putBoolean(KEY_ADS, adsGranted)
                    .apply();
        }
    }
}
