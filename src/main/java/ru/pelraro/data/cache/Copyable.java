/*
 * Declares one method that returns a T; each implementation decides how deep the copy goes.
 */
package ru.pelraro.data.cache;

/**
 * Makes a copy of itself that can be changed without changing the original.
 */
public interface Copyable<T> {

    T copy();
}
