/*
 * Each executor name is given one CommandExecutor, made on its first request and reused after
 * that. Every task handed in is wrapped by track, which counts it in pending at once, holds it at
 * a gate while the arbiter is stopped, and counts it in running while it runs. stop raises the
 * gate and waits on lock until running falls to zero, and resume lowers the gate and wakes the
 * held tasks. The flag and both counters are guarded by lock, while the executor map is guarded by
 * the instance monitor.
 */
package ru.pelraro.arbiter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.Priority;

/**
 * The executors the application's commands run on, one per name: "DATABASE" is one thread taking
 * its queue by priority, any other name a pool. The arbiter can be stopped: work handed in while
 * it is stopped waits until resume, and stop waits for the work already running.
 */
public class RequestArbiter implements ExecutorSelector {

    private final Map<String, CommandExecutor> executors = new HashMap<>();
    private final Object lock = new Object();
    private boolean stopped;
    /**
     * pending counts tasks from hand-in to end, queued or held ones included, while running counts
     * only the tasks past the gate. Both change only under lock.
     */
    private int running;
    private int pending;

    @Override
    public synchronized CommandExecutor getExecutor(String name) {
        CommandExecutor executor = executors.get(name);
        // getExecutor holds the instance monitor, so two first callers of the same name still
        // share one executor.
        if (executor == null) {
            // Every other name gets a cached pool of its own, so two different names never share
            // threads.
            executor = "DATABASE".equals(name) ? new QueueExecutor() : new PoolExecutor();
            executors.put(name, executor);
        }
        return executor;
    }

    /**
     * Whether some work was handed in and is not over yet.
     */
    public boolean hasActiveRequests() {
        synchronized (lock) {
            // Tasks that are queued or held by stop count too, not only the ones running.
            return pending > 0;
        }
    }

    /**
     * Holds back the work not started yet and waits up to the timeout for the running work to end;
     * false when some is still running then.
     */
    public boolean stop(long timeout, TimeUnit unit) throws InterruptedException {
        synchronized (lock) {
            // Set before the wait so that no new task gets past the gate. On a timeout the flag
            // stays set until resume is called.
            stopped = true;
            // With a timeout of 2 in SECONDS, the deadline is now plus 2_000_000_000 ns. left is
            // recomputed after each wake, because every task end calls notifyAll.
            long deadline = System.nanoTime() + unit.toNanos(timeout);
            while (running > 0) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    return false;
                }
                // timedWait gives up lock while it waits, so ending tasks can take the lock and
                // lower running.
                TimeUnit.NANOSECONDS.timedWait(lock, left);
            }
            return true;
        }
    }

    public void resume() {
        synchronized (lock) {
            stopped = false;
            lock.notifyAll();
        }
    }

    private Runnable track(final Runnable task) {
        synchronized (lock) {
            // The task is counted at hand-in, before any queue takes it, so hasActiveRequests sees
            // it at once.
            pending++;
        }
        return new Runnable() {
            @Override
            public void run() {
                boolean interrupted = false;
                synchronized (lock) {
                    // A held task blocks the thread it runs on. The pools start new threads for
                    // later work, while the DATABASE thread stops and its whole queue waits behind
                    // it.
                    while (stopped) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            // An interrupt does not end the hold; it is remembered and set again
                            // once the task is past the gate, so the task still runs and sees the
                            // flag.
                            interrupted = true;
                        }
                    }
                    // The task is counted in the same lock hold as the gate check, so stop cannot
                    // miss a task that falls between the two.
                    running++;
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                try {
                    task.run();
                } finally {
                    // This is in finally so that a task that throws still leaves both counts
                    // balanced. notifyAll wakes a waiting stop and makes every held task check the
                    // flag again.
                    synchronized (lock) {
                        running--;
                        pending--;
                        lock.notifyAll();
                    }
                }
            }
        };
    }

    private final class PoolExecutor implements CommandExecutor {
        private final ExecutorService pool = Executors.newCachedThreadPool();

        @Override
        public void execute(Runnable task, Priority priority) {
            pool.execute(track(task));
        }
    }

    private final class QueueExecutor implements CommandExecutor {
        private final AtomicLong sequence = new AtomicLong();
        /**
         * With one core thread, the first task goes straight to the newly made thread, and later
         * ones wait in the priority queue. Only QueuedTask is ever put in that queue, so its
         * Comparable ordering holds.
         */
        private final ThreadPoolExecutor thread = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>());

        @Override
        public void execute(Runnable task, Priority priority) {
            thread.execute(new QueuedTask(track(task), priority, sequence.getAndIncrement()));
        }
    }

    private static final class QueuedTask implements Runnable, Comparable<QueuedTask> {
        private final Runnable task;
        private final Priority priority;
        private final long order;

        QueuedTask(Runnable task, Priority priority, long order) {
            this.task = task;
            this.priority = priority;
            this.order = order;
        }

        @Override
        public void run() {
            task.run();
        }

        @Override
        public int compareTo(QueuedTask other) {
            // The order is reversed, so the priority that compares greater runs first, and ties
            // run in hand-in order. For example, take A at a lower priority with order 0, and B
            // and C at a higher one with orders 1 and 2, all queued behind a running task: they
            // run B, C, A.
            int byPriority = other.priority.compareTo(priority);
            return byPriority != 0 ? byPriority : Long.compare(order, other.order);
        }
    }
}
