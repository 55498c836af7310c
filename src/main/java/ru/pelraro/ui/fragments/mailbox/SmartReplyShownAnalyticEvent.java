/*
 * Builds a fresh map on each call with both flags as "true" or "false" strings. The active flag
 * goes under the key "default", not "active".
 */
package ru.pelraro.ui.fragments.mailbox;

import java.util.HashMap;
import java.util.Map;

/**
 * The smart reply part of the footer came into view.
 */
public class SmartReplyShownAnalyticEvent implements AnalyticEvent {

    private final boolean stage;
    private final boolean active;

    public SmartReplyShownAnalyticEvent(boolean stage, boolean active) {
        this.stage = stage;
        this.active = active;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("stage", String.valueOf(stage));
        params.put("default", String.valueOf(active));
        return params;
    }
}
