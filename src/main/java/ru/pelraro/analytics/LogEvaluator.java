/*
 * A bare contract: nothing here orders the calls or ties abort to one value.
 */
package ru.pelraro.analytics;

/**
 * Turns a value into the text of an analytics event; abort() tells afterwards that no event is
 * to be sent.
 */
public interface LogEvaluator<T> {

    String evaluate(T value);

    boolean abort();
}
