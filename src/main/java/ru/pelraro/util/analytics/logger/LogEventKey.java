/*
 * Serves as a value key for cached analytics events: two keys are equal only when name, counter
 * and params hash all match, and hashCode mixes the same three fields, which keeps equals and
 * hashCode consistent for hash maps.
 */
package ru.pelraro.util.analytics.logger;

import java.util.Objects;

/**
 * The key of a cached event: its name, the hash of its params and a counter that keeps apart
 * repeats of the same event.
 */
public class LogEventKey {

    private final String eventName;
    private final int counter;
    private final int paramsHashCode;

    public LogEventKey(String eventName, int counter, int paramsHashCode) {
        this.eventName = eventName;
        this.counter = counter;
        this.paramsHashCode = paramsHashCode;
    }

    public String getEventName() {
        return eventName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LogEventKey)) {
            return false;
        }
        LogEventKey that = (LogEventKey) o;
        // Params are compared by hash alone, so two different params maps with equal hashes give
        // equal keys when name and counter also match; eventName must not be null here.
        return counter == that.counter && paramsHashCode == that.paramsHashCode && eventName.equals(that.eventName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(eventName, counter, paramsHashCode);
    }
}
