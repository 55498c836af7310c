/*
 * Every method defers to the value itself: copy returns the same instance, and hashing and
 * equality go through java.util.Objects, so null hashes to 0 and equals only null; describe writes
 * "null" for null.
 */
package ru.pelraro.logic.eventcache.descriptor;

import java.util.Objects;

/**
 * For values that are not changed after they are cached: kept as they are, compared by their own
 * equals and hashCode.
 */
public class BaseFieldDescriptor<T> implements FieldDescriptor<T> {

    @Override
    public T copy(T value) {
        return value;
    }

    @Override
    public int hashCode(T value) {
        return Objects.hashCode(value);
    }

    @Override
    public boolean equals(T first, T second) {
        return Objects.equals(first, second);
    }

    @Override
    public String describe(T value) {
        return String.valueOf(value);
    }
}
