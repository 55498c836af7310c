/*
 * Reports the end-of-message scroll as an analytics event whose parameter map is always empty and
 * immutable.
 */
package ru.pelraro.ui.fragments.mailbox;

import java.util.Collections;
import java.util.Map;

/**
 * The reader scrolled the message to its end; the event has no parameters.
 */
public class MessageViewScrollAnalyticEvent implements AnalyticEvent {

    @Override
    public Map<String, String> getParams() {
        return Collections.emptyMap();
    }
}
