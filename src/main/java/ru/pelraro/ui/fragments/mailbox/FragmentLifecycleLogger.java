/*
 * Observes one fragment's lifecycle and appends each event name to a single growing text. It hands
 * that text, and a snapshot of the fragment's current state, to error reports.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Records the lifecycle events a fragment went through, for error reports.
 */
public class FragmentLifecycleLogger implements LifecycleEventObserver {

    private final Fragment fragment;
    private final StringBuilder history = new StringBuilder();

    public FragmentLifecycleLogger(Fragment fragment) {
        this.fragment = fragment;
        // Registering in the constructor makes the lifecycle replay events up to its current state
        // to this observer, so the history starts from ON_CREATE even when the logger is made
        // later.
        fragment.getLifecycle().addObserver(this);
    }

    @Override
    public synchronized void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // The separator goes before every entry but the first, giving for example ON_CREATE ->
        // ON_START -> ON_RESUME.
        if (history.length() > 0) {
            history.append(" -> ");
        }
        history.append(event.name());
    }

    /**
     * Synchronized with onStateChanged, so a report read from another thread never sees a
     * half-appended entry.
     */
    public synchronized String getHistory() {
        return "Lifecycle history: " + history;
    }

    /**
     * Reads the live fragment state on each call, so it needs no lock and reflects the moment of
     * the report.
     */
    public String getLifecycleState() {
        return "Lifecycle state: " + fragment.getLifecycle().getCurrentState().name()
                + ", added: " + fragment.isAdded() + ", view: " + (fragment.getView() != null);
    }
}
