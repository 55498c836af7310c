/*
 * A static registry keyed by class: register keeps one instance per class, replacing any earlier
 * one, and get casts it back or returns null. The backing ConcurrentHashMap rejects a null feature
 * with an exception.
 */
package ru.pelraro.portal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The optional features a build plugs in, by their type; a feature not plugged in is null.
 */
public final class Features {

    public static final Companion Companion = new Companion();

    private Features() {
    }

    public static final class Companion {

        private final Map<Class<?>, Object> features = new ConcurrentHashMap<>();

        private Companion() {
        }

        public <T> T get(Class<T> featureClass) {
            return featureClass.cast(features.get(featureClass));
        }

        public <T> void register(Class<T> featureClass, T feature) {
            features.put(featureClass, feature);
        }
    }
}
