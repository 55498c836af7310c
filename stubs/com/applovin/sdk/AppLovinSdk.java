// Stand-in for the AppLovin SDK, which the build's registry does not serve: it mediates no ad
// networks and contacts no server; its initialization tells only whether the consent rules
// apply where the device is.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class AppLovinSdk {

    /** The countries where the consent rules apply: the EEA, the UK and Switzerland. */
    private static final Set<String> CONSENT_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
            "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO",
            "GB", "CH"));

    private static AppLovinSdk instance;

    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private String mediationProvider;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public List<String> getAvailableMediatedNetworks() {
        return Collections.emptyList();
    }

    /**
     * Tells the listener on the main thread, as the SDK does once it has started.
     */
    public static void initializeSdk(Context context, final SdkInitializationListener listener) {
        // Here the state comes from the country of the device's first locale, and it is UNKNOWN
        // where that locale names no country; the SDK instead gets the state from its server
        // during initialization.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        String country = locale.getCountry().toUpperCase(Locale.ROOT);
        final AppLovinSdkConfiguration.ConsentDialogState state = country.isEmpty()
                ? AppLovinSdkConfiguration.ConsentDialogState.UNKNOWN
                : CONSENT_COUNTRIES.contains(country)
                        ? AppLovinSdkConfiguration.ConsentDialogState.APPLIES
                        : AppLovinSdkConfiguration.ConsentDialogState.DOES_NOT_APPLY;
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration(state)));
    }
}
