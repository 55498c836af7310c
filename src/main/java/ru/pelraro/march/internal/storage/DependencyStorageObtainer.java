/*
 * Fetches one DependencyStorage view model from the owner's store and caches each object in its
 * map, keyed by the requested class; instance is the shared obtainer.
 */
package ru.pelraro.march.internal.storage;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the objects in a view model of the screen's store, so a recreated screen gets the same
 * ones back and they go when the screen finishes.
 */
public class DependencyStorageObtainer implements DependencyObtainer {

    public static final DependencyStorageObtainer instance = new DependencyStorageObtainer();

    @Override
    public <T> T obtain(ViewModelStoreOwner owner, Class<T> clazz, Creator<T> creator) {
        DependencyStorage storage = new ViewModelProvider(owner).get(DependencyStorage.class);
        Object dependency = storage.dependencies.get(clazz);
        // A creator that returns null stores null, so the next call creates again.
        if (dependency == null) {
            dependency = creator.create();
            storage.dependencies.put(clazz, dependency);
        }
        // cast checks the stored object against clazz and throws ClassCastException on a mismatch.
        return clazz.cast(dependency);
    }

    public static class DependencyStorage extends ViewModel {
        private final Map<Class<?>, Object> dependencies = new HashMap<>();
    }
}
