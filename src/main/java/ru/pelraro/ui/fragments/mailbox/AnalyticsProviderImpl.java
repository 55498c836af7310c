/*
 * Holds whichever listener was set last, and the getter returns null until
 * setAnalyticsEventListener is called.
 */
package ru.pelraro.ui.fragments.mailbox;

public class AnalyticsProviderImpl implements AnalyticsProvider {

    private AnalyticsEventListener analyticsEventListener;

    public void setAnalyticsEventListener(AnalyticsEventListener analyticsEventListener) {
        this.analyticsEventListener = analyticsEventListener;
    }

    @Override
    public AnalyticsEventListener getAnalyticsEventListener() {
        return analyticsEventListener;
    }
}
