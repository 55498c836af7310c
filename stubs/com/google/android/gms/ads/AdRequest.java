// Stand-in for the Google Mobile Ads request (play-services-ads is not served): it keeps the
// custom targeting it is built with.
package com.google.android.gms.ads;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private final Map<String, String> customTargeting;

    private AdRequest(Map<String, String> customTargeting) {
        this.customTargeting = customTargeting;
    }

    public Map<String, String> getCustomTargeting() {
        return customTargeting;
    }

    public static class Builder {

        private final Map<String, String> customTargeting = new HashMap<>();

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new HashMap<>(customTargeting));
        }
    }
}
