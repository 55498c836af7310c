/*
 * Implementations decide what to start, and the executor supplies the context to start it from.
 */
package ru.pelraro.logic.navigation;

import ru.pelraro.logic.navigation.executor.ContextExecutor;

/**
 * What a resolved link does, run later against a context.
 */
public interface PendingAction {

    void perform(ContextExecutor executor);
}
