// Stand-in for the Xiaomi app store's install referrer client (see GetAppsReferrerStateListener):
// there is no such store on this device, so a connection is at once reported lost and the client
// is never ready.
package com.miui.referrer.api;

import android.content.Context;

public class GetAppsReferrerClient {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Builder newBuilder(Context context) {
            return new Builder();
        }
    }

    public static final class Builder {
        public GetAppsReferrerClient build() {
            return new GetAppsReferrerClient();
        }
    }

    public void startConnection(GetAppsReferrerStateListener listener) {
        listener.onGetAppsServiceDisconnected();
    }

    public boolean isReady() {
        return false;
    }

    /** Only asked for when the client is ready, which it never is. */
    public GetAppsReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("No app store referrer service on this device");
    }
}
