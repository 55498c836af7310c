// Stand-in for the AppLovin SDK's settings (see AppLovinSdk).
package com.applovin.sdk;

public final class AppLovinSdkSettings {

    private boolean verboseLogging;

    /**
     * Only stored here and never read; in the SDK this setting turns on verbose logging.
     */
    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }
}
