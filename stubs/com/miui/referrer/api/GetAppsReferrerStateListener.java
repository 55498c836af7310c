// Stand-in for the Xiaomi app store's install referrer API, which AppsFlyer asks for the install
// referrer: no registry serves it. Only the members AppsFlyer calls.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {

    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
