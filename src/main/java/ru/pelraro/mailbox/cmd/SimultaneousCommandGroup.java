/*
 * A command that fans out: onExecute starts every command in a snapshot of its list through
 * execute, then blocks its own thread on each future in the order they were added and collects the
 * outcomes. A failed command maps to its cause and a cancelled one to null. Commands added after
 * the snapshot are not started by this run.
 */
package ru.pelraro.mailbox.cmd;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * Starts all its commands at once, each on its own executor, and is done when all are; its result
 * maps each command to its result (or to the exception it failed with).
 */
public class SimultaneousCommandGroup extends Command<Void, Map<Command<?, ?>, Object>> {

    private final List<Command<?, ?>> commands = new ArrayList<>();
    private Scheduler callbackScheduler;
    private SingleCommandCallback singleCommandCallback;

    public SimultaneousCommandGroup() {
        super(null);
    }

    public synchronized void addCommand(Command<?, ?> command) {
        commands.add(command);
    }

    /**
     * The callback hears of each command as it finishes, on the given scheduler.
     */
    public synchronized void setSingleCommandCallback(Scheduler scheduler, SingleCommandCallback callback) {
        this.callbackScheduler = scheduler;
        this.singleCommandCallback = callback;
    }

    @Override
    public void cancel() {
        super.cancel();
        for (Command<?, ?> command : snapshot()) {
            command.cancel();
        }
    }

    /**
     * Copying under the lock lets cancel and onExecute loop without holding it while other threads
     * add commands.
     */
    private synchronized List<Command<?, ?>> snapshot() {
        return new ArrayList<>(commands);
    }

    @Override
    protected Map<Command<?, ?>, Object> onExecute(ExecutorSelector executorSelector) {
        Map<Command<?, ?>, ObservableFuture<?>> futures = new LinkedHashMap<>();
        for (final Command<?, ?> command : snapshot()) {
            ObservableFuture<?> future = command.execute(executorSelector);
            final SingleCommandCallback callback;
            final Scheduler scheduler;
            // Read under the lock for each command, so a callback set partway through the fan-out
            // applies only to the commands started after it.
            synchronized (this) {
                callback = singleCommandCallback;
                scheduler = callbackScheduler;
            }
            if (callback != null) {
                future.observe(scheduler, new CompleteObserver<Object>() {
                    @Override
                    public void onComplete() {
                        callback.onCommandComplete(command);
                    }
                });
            }
            futures.put(command, future);
        }
        Map<Command<?, ?>, Object> results = new LinkedHashMap<>();
        for (Map.Entry<Command<?, ?>, ObservableFuture<?>> entry : futures.entrySet()) {
            Object value;
            try {
                // Waiting in order means a slow first command holds up collecting the rest, though
                // all of them run at once; the map keeps the order in which commands were added.
                value = entry.getValue().getOrThrow();
            } catch (ExecutionException e) {
                value = e.getCause();
            } catch (CancellationException e) {
                value = null;
            } catch (InterruptedException e) {
                // The interrupt flag is restored for the caller, every command is cancelled, and
                // only the results gathered so far are returned.
                Thread.currentThread().interrupt();
                cancel();
                return results;
            }
            results.put(entry.getKey(), value);
        }
        return results;
    }
}
