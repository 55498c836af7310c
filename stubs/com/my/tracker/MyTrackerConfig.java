// Stand-in for the MyTracker SDK's tracker settings (see MyTracker).
package com.my.tracker;

public final class MyTrackerConfig {

    private boolean trackingLaunchEnabled;
    private boolean defaultVendorAppPackage;

    MyTrackerConfig() {
    }

    /**
     * Only stored in this stub, while the SDK's setting turns launch tracking on or off.
     */
    public MyTrackerConfig setTrackingLaunchEnabled(boolean enabled) {
        trackingLaunchEnabled = enabled;
        return this;
    }

    public MyTrackerConfig setDefaultVendorAppPackage() {
        defaultVendorAppPackage = true;
        return this;
    }
}
