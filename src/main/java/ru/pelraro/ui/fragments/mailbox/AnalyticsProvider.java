/*
 * One accessor, so the parts that report events need no direct link to the listener.
 */
package ru.pelraro.ui.fragments.mailbox;

/**
 * Gives the mail view's analytics event listener to the parts that report through it.
 */
public interface AnalyticsProvider {

    AnalyticsEventListener getAnalyticsEventListener();
}
