/*
 * Copies stored values from source into destination, which is changed in place.
 */
package ru.pelraro.logic.content;

/**
 * Copies the persisted values of one entity onto another of the same type.
 */
public interface EntityMapper<T> {

    void mapFrom(T source, T destination);
}
