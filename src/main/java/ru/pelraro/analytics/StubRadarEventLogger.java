/*
 * Base for event loggers whose radar events are ignored, so subclasses only have to supply the
 * other EventLogger methods.
 */
package ru.pelraro.analytics;

import java.util.Map;

/**
 * A logger for a service that takes no radar events: they are dropped.
 */
public abstract class StubRadarEventLogger implements EventLogger {

    @Override
    public void logRadarEvent(String eventName, Map<String, String> params) {
    }
}
