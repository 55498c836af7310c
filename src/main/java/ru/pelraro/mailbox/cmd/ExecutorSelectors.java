/*
 * Holds one selector for the whole process, made lazily.
 */
package ru.pelraro.mailbox.cmd;

import ru.pelraro.arbiter.RequestArbiter;

/**
 * Executor selectors for code that runs commands outside the request arbiter.
 */
public final class ExecutorSelectors {

    private static ExecutorSelector defaultSelector;

    private ExecutorSelectors() {
    }

    /**
     * One executor per name, made on first use, as the request arbiter makes them: "DATABASE" is
     * one thread taking its queue by priority, so database commands never run at the same time; any
     * other name gets a pool that starts each task at once. Nothing stops this one.
     */
    public static synchronized ExecutorSelector defaultSelector() {
        if (defaultSelector == null) {
            defaultSelector = new RequestArbiter();
        }
        return defaultSelector;
    }
}
