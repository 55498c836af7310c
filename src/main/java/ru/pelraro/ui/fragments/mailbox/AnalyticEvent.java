/*
 * Carries an event's string parameters, while its identifier travels separately.
 */
package ru.pelraro.ui.fragments.mailbox;

import java.util.Map;

/**
 * One mail view analytics event: the parameters the listener sends with its id.
 */
public interface AnalyticEvent {

    Map<String, String> getParams();
}
