// Stand-in for an appwall banner of the com.my.target ad SDK, which no package registry serves.
package com.my.target.nativeads;

public class NativeAppwallBanner {

    private final String title;

    public NativeAppwallBanner(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
