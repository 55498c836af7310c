/*
 * Connects a resolved future to a context: when the future succeeds, the action is performed with
 * the executor given at construction, so the caller chooses an activity or the application context
 * up front.
 */
package ru.pelraro.logic.navigation;

import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.logic.navigation.executor.ContextExecutor;

/**
 * Runs a resolved action against its executor's context.
 */
public class PendingActionObserver extends SuccessObserver<PendingAction> {

    private final ContextExecutor executor;

    public PendingActionObserver(ContextExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void onDone(PendingAction result) {
        result.perform(executor);
    }
}
