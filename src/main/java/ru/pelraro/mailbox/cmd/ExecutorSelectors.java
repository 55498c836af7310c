package ru.pelraro.mailbox.cmd;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Executor selectors for code that runs commands outside the request arbiter.
 */
public final class ExecutorSelectors {

    private static ExecutorSelector defaultSelector;

    private ExecutorSelectors() {
    }

    /**
     * One executor per name, made on first use: "DATABASE" is one thread taking its queue by
     * priority, so database commands never run at the same time; any other name gets a pool that
     * starts each task at once.
     */
    public static synchronized ExecutorSelector defaultSelector() {
        if (defaultSelector == null) {
            defaultSelector = new ExecutorSelector() {
                private final Map<String, CommandExecutor> executors = new HashMap<>();

                @Override
                public synchronized CommandExecutor getExecutor(String name) {
                    CommandExecutor executor = executors.get(name);
                    if (executor == null) {
                        executor = "DATABASE".equals(name) ? new QueueExecutor() : new PoolExecutor();
                        executors.put(name, executor);
                    }
                    return executor;
                }
            };
        }
        return defaultSelector;
    }

    private static final class PoolExecutor implements CommandExecutor {
        private final ExecutorService pool = Executors.newCachedThreadPool();

        @Override
        public void execute(Runnable task, Priority priority) {
            pool.execute(task);
        }
    }

    private static final class QueueExecutor implements CommandExecutor {
        private final AtomicLong sequence = new AtomicLong();
        private final ThreadPoolExecutor thread = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>());

        @Override
        public void execute(Runnable task, Priority priority) {
            thread.execute(new QueuedTask(task, priority, sequence.getAndIncrement()));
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
            int byPriority = other.priority.compareTo(priority);
            return byPriority != 0 ? byPriority : Long.compare(order, other.order);
        }
    }
}
