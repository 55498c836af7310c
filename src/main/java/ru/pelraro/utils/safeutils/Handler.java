/*
 * One callback from a P to an R, which can be written as a lambda because it has a single abstract
 * method.
 */
package ru.pelraro.utils.safeutils;

/**
 * Handles a parameter and gives a result.
 */
public interface Handler<P, R> {

    R call(P parameter);
}
