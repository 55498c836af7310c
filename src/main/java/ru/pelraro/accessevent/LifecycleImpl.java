/*
 * Tracks a single state value that starts at INITIALIZED. It moves to CREATED on create or when
 * state is saved, and to DESTROYED on destroy; no call here moves it to STARTED or RESUMED.
 */
package ru.pelraro.accessevent;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

/**
 * The owner's lifecycle state as its access components see it.
 */
public class LifecycleImpl {

    private Lifecycle.State state = Lifecycle.State.INITIALIZED;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        state = Lifecycle.State.CREATED;
    }

    public void onSaveInstanceState(Bundle outState) {
        state = Lifecycle.State.CREATED;
    }

    public void onDestroy() {
        state = Lifecycle.State.DESTROYED;
    }
}
