/*
 * One-shot handoff: notifyResult stores the filters and opens the latch, and awaitResult blocks
 * until then. Only the first notify releases waiters; later calls only replace the stored value.
 */
package ru.pelraro.logic.sync;

import java.util.concurrent.CountDownLatch;

import ru.pelraro.logic.pushfilters.FilterAccessor;

/**
 * Lets a sync wait on its own thread for the push filters that load on another.
 */
public class LockingSyncObserver<T> {

    private final CountDownLatch latch = new CountDownLatch(1);
    private volatile FilterAccessor filters;

    public void notifyResult(FilterAccessor filters) {
        this.filters = filters;
        latch.countDown();
    }

    public FilterAccessor awaitResult() throws InterruptedException {
        latch.await();
        return filters;
    }
}
