/*
 * A single boolean query, so a Kotlin lambda can implement it, as CallerIdentModule's does.
 */
package ru.pelraro.calleridentification;

/**
 * Identification of incoming callers by their numbers; the app start statistic tells whether it is on.
 */
public interface CallerIdentification {

    boolean isEnabled();
}
