/*
 * Base for data manager callbacks that hold their owner in a transient field that onAttach
 * replaces and onDetach clears.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * A data manager callback tied to an owner (a screen) that can go away and come back: the owner
 * is held only while attached and is not serialized.
 *
 * @param <T> the owner type
 * @param <C> the listener the data manager calls
 */
public abstract class DetachableCallback<T, C> implements DataManager.Callback<C>, Detachable<T>, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Transient, so after deserialization the owner is null and isEmpty() is true. That lets
     * DetachableWatcher.attachOwner attach the new owner.
     */
    private transient T owner;

    public DetachableCallback(T owner) {
        this.owner = owner;
    }

    public void onAttach(T owner) {
        this.owner = owner;
    }

    public void onDetach() {
        owner = null;
    }

    public boolean isEmpty() {
        return owner == null;
    }

    /**
     * Returns null between onDetach and the next onAttach, so subclasses must check the result
     * before using it.
     */
    @Nullable
    protected T getOwner() {
        return owner;
    }
}
