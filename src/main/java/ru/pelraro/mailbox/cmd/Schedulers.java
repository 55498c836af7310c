/*
 * Supplies the Scheduler instances observers run on: immediate runs in place, mainThread posts to
 * the main looper, and background hands work to a cached thread pool. The main-thread and
 * background schedulers are made on first call under the class lock and then shared.
 * defaultScheduler and observeScheduler both return the main-thread one.
 */
package ru.pelraro.mailbox.cmd;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The schedulers observers are called on.
 */
public final class Schedulers {

    private static final Scheduler IMMEDIATE = new Scheduler() {
        @Override
        public void schedule(Runnable runnable) {
            runnable.run();
        }
    };

    private static Scheduler mainThread;
    private static Scheduler background;

    private Schedulers() {
    }

    /**
     * Posts to the main looper.
     */
    public static synchronized Scheduler mainThread() {
        if (mainThread == null) {
            // The Handler is bound to the main looper rather than the caller's, so the first call
            // may come from any thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            mainThread = new Scheduler() {
                @Override
                public void schedule(Runnable runnable) {
                    handler.post(runnable);
                }
            };
        }
        return mainThread;
    }

    /**
     * Where observers that name no scheduler of their own run: the main thread, as the listeners
     * they notify are the screens'.
     */
    public static Scheduler defaultScheduler() {
        return mainThread();
    }

    /**
     * Runs on the thread that completes the future (or that observes a completed one).
     */
    public static Scheduler immediate() {
        return IMMEDIATE;
    }

    /**
     * Runs on a shared background thread.
     */
    public static synchronized Scheduler background() {
        if (background == null) {
            // A cached pool makes threads on demand and reuses idle ones, so background callbacks
            // can run on several threads at once and in any order.
            final ExecutorService executor = Executors.newCachedThreadPool();
            background = new Scheduler() {
                @Override
                public void schedule(Runnable runnable) {
                    executor.execute(runnable);
                }
            };
        }
        return background;
    }

    /**
     * Where a prefetcher hears that its prefetch is over: the main thread, which all its signals
     * come on, so its state stack is never touched from two threads.
     */
    public static Scheduler observeScheduler() {
        return mainThread();
    }
}
