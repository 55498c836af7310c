/*
 * A clock abstraction: TimeUtils.Time implements it, and the Locator can hold a replacement.
 */
package ru.pelraro.utils;

/**
 * The current time, to be replaced where a fixed clock is needed.
 */
public interface TimeProvider {

    long getCurrentTimeMillis();
}
