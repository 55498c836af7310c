/*
 * Reads the stored policy on every isAutoLoadAllowed call and, for WIFI_ONLY, checks the active
 * network's type. The nested factory parses the preference string into a LoadingPolicy, with
 * ALWAYS as the fallback.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/**
 * Images load by themselves always, only over Wi-Fi or never, as the preference says.
 */
public class ImageLoaderModeManagerImpl implements ImageLoaderModeManager {

    /**
     * The preference holds an enum constant name, for example WIFI_ONLY.
     */
    static final String PREF_IMAGES_LOADING_POLICY = "images_loading_policy";

    public enum LoadingPolicy { ALWAYS, WIFI_ONLY, NEVER }

    private final SharedPreferences preferences;
    private final Context context;

    public ImageLoaderModeManagerImpl(SharedPreferences preferences, Context context) {
        this.preferences = preferences;
        // Only the application context is kept, so an activity passed in is not held.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean isAutoLoadAllowed() {
        // Re-read on each call, so a settings change applies to the next check without rebuilding
        // this object.
        switch (LoadingPolicyFactory.from(preferences).getPolicy()) {
            case ALWAYS:
                return true;
            case WIFI_ONLY:
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
                // No connectivity service or no active network gives false; a connected mobile
                // network also gives false.
                return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
            default:
                return false;
        }
    }

    /**
     * The loading policy stored in the preferences; its string form goes to analytics.
     */
    public static class LoadingPolicyFactory {

        private final LoadingPolicy policy;

        private LoadingPolicyFactory(LoadingPolicy policy) {
            this.policy = policy;
        }

        public static LoadingPolicyFactory from(SharedPreferences preferences) {
            // ALWAYS is the default when the key is unset.
            String value = preferences.getString(PREF_IMAGES_LOADING_POLICY, LoadingPolicy.ALWAYS.name());
            LoadingPolicy policy;
            try {
                // valueOf needs the exact constant name, so a value such as wifi_only, or an
                // unknown word, falls back to ALWAYS.
                policy = LoadingPolicy.valueOf(value);
            } catch (IllegalArgumentException e) {
                policy = LoadingPolicy.ALWAYS;
            }
            return new LoadingPolicyFactory(policy);
        }

        public LoadingPolicy getPolicy() {
            return policy;
        }

        @Override
        public String toString() {
            // Lower-cased with Locale.ROOT, so WIFI_ONLY becomes wifi_only under every device
            // locale.
            return policy.name().toLowerCase(Locale.ROOT);
        }
    }
}
