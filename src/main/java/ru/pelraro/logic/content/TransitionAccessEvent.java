/*
 * Defers actions while the event has no fragment. handleAction queues an action when the event is
 * empty and runs it at once otherwise, and onAttach replays the queue in order once a fragment is
 * set.
 */
package ru.pelraro.logic.content;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.accessevent.AccessorComponentProvider;

/**
 * An event that can pass from one screen to another: what happens while it has no owner is kept
 * and done as soon as an owner attaches.
 *
 * @param <I> what the owner is seen as by the pending actions
 */
public abstract class TransitionAccessEvent<F extends Fragment & AccessibilityErrorDelegateProvider & AccessorComponentProvider, I, C>
        extends FragmentAccessEvent<F, C> {

    private static final long serialVersionUID = 1L;

    /**
     * Part of the serialized state, which is why the actions must be SerializableRunnable.
     */
    private final List<SerializableRunnable> pendingActions = new ArrayList<>();

    public TransitionAccessEvent(F fragment) {
        super(fragment);
    }

    public abstract I getFragmentAsInterface(Fragment fragment);

    protected void handleAction(SerializableRunnable action) {
        if (isEmpty()) {
            pendingActions.add(action);
        } else {
            action.run();
        }
    }

    @Override
    public void onAttach(F fragment) {
        super.onAttach(fragment);
        // Copies and clears before running, so an action that adds to the queue while it runs does
        // not change the list being walked.
        List<SerializableRunnable> actions = new ArrayList<>(pendingActions);
        pendingActions.clear();
        for (SerializableRunnable action : actions) {
            action.run();
        }
    }

    public interface SerializableRunnable extends Runnable, Serializable {
    }
}
