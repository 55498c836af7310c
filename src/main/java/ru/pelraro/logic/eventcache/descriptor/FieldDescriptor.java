/*
 * Equality and hashing live here rather than on T, so a type can be compared by chosen fields, as
 * FolderDescriptor does.
 */
package ru.pelraro.logic.eventcache.descriptor;

/**
 * How a cached value is copied, compared and written to the log.
 */
public interface FieldDescriptor<T> {

    T copy(T value);

    int hashCode(T value);

    boolean equals(T first, T second);

    String describe(T value);
}
