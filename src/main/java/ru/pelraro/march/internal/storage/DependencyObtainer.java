/*
 * Objects are kept per ViewModelStoreOwner and per class; Creator supplies a new one when the
 * owner has none of that class.
 */
package ru.pelraro.march.internal.storage;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Gives a screen the objects that outlive its recreation, one per class.
 */
public interface DependencyObtainer {

    <T> T obtain(ViewModelStoreOwner owner, Class<T> clazz, Creator<T> creator);

    interface Creator<T> {
        T create();
    }
}
