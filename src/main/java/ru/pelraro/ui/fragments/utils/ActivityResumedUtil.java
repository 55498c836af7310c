/*
 * from wraps an owner and runWhenResumed wraps an action; execute checks the lifecycle at call
 * time and, if needed, adds a one-shot observer.
 */
package ru.pelraro.ui.fragments.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Runs an action now if the screen is resumed, else at its next resume; never once it is
 * destroyed.
 */
public class ActivityResumedUtil {

    private final LifecycleOwner owner;

    private ActivityResumedUtil(LifecycleOwner owner) {
        this.owner = owner;
    }

    public static ActivityResumedUtil from(LifecycleOwner owner) {
        return new ActivityResumedUtil(owner);
    }

    public Execution runWhenResumed(Runnable action) {
        return new Execution(action);
    }

    /**
     * An inner class, so each Execution reads the owner of the util that made it.
     */
    public class Execution {

        private final Runnable action;

        private Execution(Runnable action) {
            this.action = action;
        }

        public void execute() {
            final Lifecycle lifecycle = owner.getLifecycle();
            // RESUMED is the highest state, so this holds only while the owner is resumed.
            if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                action.run();
            } else if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
                // Each execute adds its own observer, so two calls while paused run the action
                // twice at the next resume. The registry first replays events up to the current
                // state, such as ON_CREATE and ON_START, and these fall through.
                lifecycle.addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_RESUME) {
                            // Removed before running, so the action runs once even if it triggers
                            // further lifecycle events.
                            lifecycle.removeObserver(this);
                            action.run();
                        } else if (event == Lifecycle.Event.ON_DESTROY) {
                            // A destroyed owner never resumes, so the observer leaves without
                            // running the action.
                            lifecycle.removeObserver(this);
                        }
                    }
                });
            }
        }
    }
}
