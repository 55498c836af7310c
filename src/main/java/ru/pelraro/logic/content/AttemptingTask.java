/*
 * Runs an action at once and lets it ask for retries on the main looper, with a delay that doubles
 * each time. execute starts at 5000 ms with a 300-second limit, so retries can be posted after 5,
 * 10, 20, 40, 80 and 160 seconds. At 320 seconds scheduleRetry posts nothing.
 */
package ru.pelraro.logic.content;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public class AttemptingTask {

    private final Executor executor;
    private final long maxDelay;
    private long currentDelay;
    private final Action action;

    public void scheduleRetry() {
        // maxDelay is in seconds and currentDelay in milliseconds, hence the conversion.
        if (currentDelay <= TimeUnit.SECONDS.toMillis(maxDelay)) {
            executor.postTask(this, currentDelay);
            currentDelay *= 2;
        }
    }

    public static class Executor {

        private Handler handler = new Handler(Looper.getMainLooper());

        public void execute(Action action) {
            AttemptingTask task = new AttemptingTask(this, 300, TimeUnit.SECONDS.toMillis(5), action);
            task.action.perform(task);
        }

        private void postTask(final AttemptingTask task, long delayMillis) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    task.action.perform(task);
                }
            }, delayMillis);
        }

        public void cancelAll() {
            // A null token removes every pending callback on this handler, which cancels the
            // retries of all tasks started by this Executor.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public interface Action {
        void perform(AttemptingTask task);
    }

    private AttemptingTask(Executor executor, long maxDelay, long period, Action action) {
        this.executor = executor;
        this.maxDelay = maxDelay;
        currentDelay = period;
        this.action = action;
    }
}
