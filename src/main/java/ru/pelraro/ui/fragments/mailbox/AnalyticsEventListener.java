/*
 * Records events per message, and the check lets callers skip repeats.
 */
package ru.pelraro.ui.fragments.mailbox;

/**
 * Receives the mail view's once-per-message analytics events and remembers which already happened.
 */
public interface AnalyticsEventListener {

    void onAnalyticsEvent(AnalyticEventId id, AnalyticEvent event, String mailMessageId);

    /**
     * The answer applies per event id and per message, so the same id for another message counts
     * separately.
     */
    boolean isEventHappened(AnalyticEventId id, String mailMessageId);
}
