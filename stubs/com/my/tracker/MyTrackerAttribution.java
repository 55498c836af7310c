// Stand-in for the MyTracker SDK's attribution (see MyTracker): the deferred deep link.
package com.my.tracker;

public final class MyTrackerAttribution {

    private final String deeplink;

    MyTrackerAttribution(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getDeeplink() {
        return deeplink;
    }
}
