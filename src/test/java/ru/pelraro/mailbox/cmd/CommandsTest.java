/*
 * Exercises the command framework. Commands run through an ExecutorSelector and return
 * ObservableFuture results, which observers hear about on a scheduler. CommandGroup runs its
 * commands one after another, SimultaneousCommandGroup collects each command's result or exception
 * in a map, and the DATABASE executor orders queued work by priority. Append logs its param and
 * returns it with "!", failing on null; Recorder keeps every callback it receives, in order.
 */
package ru.pelraro.mailbox.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class CommandsTest {

    private static class Append extends Command<String, String> {
        private final List<String> log;

        Append(String param, List<String> log) {
            super(param);
            this.log = log;
        }

        @Override
        protected String onExecute(ExecutorSelector executorSelector) {
            // A null param throws, which is how the tests produce a failing command.
            if (getParams() == null) {
                throw new IllegalArgumentException("no param");
            }
            log.add(getParams());
            return getParams() + "!";
        }
    }

    private static class Recorder implements ObservableFuture.Observer<Object> {
        /**
         * Synchronized because callbacks can arrive from executor threads while the test thread
         * reads.
         */
        final List<Object> seen = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void onDone(Object result) {
            seen.add(result);
        }

        @Override
        public void onError(Exception exception) {
            seen.add(exception);
        }

        @Override
        public void onCancelled() {
            seen.add("cancelled");
        }
    }

    /**
     * Shared by the tests; the priority test takes its "DATABASE" executor by name.
     */
    private final ExecutorSelector selector = ExecutorSelectors.defaultSelector();

    @Test
    public void commandRunsOnItsExecutorAndObserversSeeResultOrError() throws Exception {
        List<String> log = Collections.synchronizedList(new ArrayList<>());
        Append ok = new Append("a", log);
        Recorder recorder = new Recorder();
        // getOrThrow blocks for the result, and the command also keeps it, readable through
        // getResult.
        assertEquals("a!", ok.execute(selector).observe(Schedulers.immediate(), recorder).getOrThrow());
        assertEquals("a!", ok.getResult());
        // observing a future that is already done is told at once
        Recorder late = new Recorder();
        ObservableFuture<String> done = new Append("b", log).execute(selector);
        done.getOrThrow();
        done.observe(Schedulers.immediate(), late);
        assertEquals(Arrays.<Object>asList("a!"), recorder.seen);
        assertEquals(Arrays.<Object>asList("b!"), late.seen);

        Recorder failed = new Recorder();
        try {
            // The five-second bound keeps a hung future from stalling the run. The failure arrives
            // wrapped in ExecutionException, with the original exception as its cause.
            new Append(null, log).execute(selector).observe(Schedulers.immediate(), failed).getOrThrow(5, TimeUnit.SECONDS);
            // Reached only if no exception was thrown.
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof IllegalArgumentException);
        }
        // The observer receives the unwrapped IllegalArgumentException, not the
        // ExecutionException.
        assertSame(IllegalArgumentException.class, failed.seen.get(0).getClass());
    }

    @Test
    public void groupRunsItsCommandsInOrderIncludingOnesAddedWhileRunning() throws Exception {
        final List<String> log = Collections.synchronizedList(new ArrayList<>());
        // After each command, once none are queued and "a" and "b" are logged, this group adds
        // "c". The group's result is "c!", the last command's result, which shows that a command
        // added while running is still executed.
        CommandGroup group = new CommandGroup() {
            @Override
            protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector executorSelector) throws org.json.JSONException {
                R result = super.onExecuteCommand(command, executorSelector);
                // The log size check fires once; after "c" runs the log holds three entries.
                if (!hasMoreCommands() && log.size() == 2) {
                    addCommand(new Append("c", log));
                }
                return result;
            }
        };
        group.addCommand(new Append("a", log));
        group.addCommand(new Append("b", log));
        assertEquals("c!", group.execute(selector).getOrThrow());
        assertEquals(Arrays.asList("a", "b", "c"), log);
    }

    @Test
    public void simultaneousGroupCollectsEveryResultAndTellsOfEachCommand() throws Exception {
        List<String> log = Collections.synchronizedList(new ArrayList<>());
        Append a = new Append("a", log);
        Append failing = new Append(null, log);
        SimultaneousCommandGroup group = new SimultaneousCommandGroup();
        group.addCommand(a);
        group.addCommand(failing);
        final List<Command<?, ?>> told = Collections.synchronizedList(new ArrayList<>());
        // The callback is told of each command, the failing one included, hence two calls.
        group.setSingleCommandCallback(Schedulers.immediate(), told::add);

        // A failing command's exception becomes its map value instead of failing the whole future.
        Map<Command<?, ?>, Object> results = group.execute(selector).getOrThrow();
        assertEquals("a!", results.get(a));
        assertTrue(results.get(failing) instanceof IllegalArgumentException);
        assertEquals(2, told.size());
    }

    @Test
    public void databaseExecutorTakesHigherPriorityFirstAndSkipsCancelledCommands() throws Exception {
        // A HIGH task parked on the latch occupies the executor while the others queue, so their
        // run order depends on priority rather than submission order.
        final CountDownLatch release = new CountDownLatch(1);
        CommandExecutor database = selector.getExecutor("DATABASE");
        database.execute(() -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }, Priority.HIGH);
        List<String> log = Collections.synchronizedList(new ArrayList<>());
        // Sends every command to the database executor whatever name is asked for.
        ExecutorSelector onDatabase = name -> database;
        ObservableFuture<String> low = new Append("low", log).execute(onDatabase, Priority.LOW);
        Append cancelled = new Append("cancelled", log);
        Recorder recorder = new Recorder();
        // Cancelled before it can run, so its observer gets onCancelled and its Append never logs.
        cancelled.execute(onDatabase, Priority.HIGH).observe(Schedulers.immediate(), recorder).cancel();
        ObservableFuture<String> high = new Append("high", log).execute(onDatabase, Priority.HIGH);
        // Once released, "high", submitted after "low", is expected to run first.
        release.countDown();
        low.getOrThrow();
        high.getOrThrow();
        assertEquals(Arrays.asList("high", "low"), log);
        assertEquals(Arrays.<Object>asList("cancelled"), recorder.seen);
    }

    @Test
    public void anObserverThatWaitsForItsFutureOrThrowsLeavesNoCallerWaiting() throws Exception {
        ObservableFuture<String> future = new ObservableFuture<>(null);
        List<Object> seen = new ArrayList<>();
        // The observer calls getOrThrow from inside onComplete, so the result has to be readable
        // by then rather than block.
        future.observe(Schedulers.immediate(), new CompleteObserver<String>() {
            @Override
            public void onComplete() {
                try {
                    seen.add(future.getOrThrow(5, TimeUnit.SECONDS));
                } catch (Exception e) {
                    seen.add(e);
                }
            }
        });
        // With the immediate scheduler the observer runs during onDone, so seen is filled when
        // this returns.
        future.onDone("a");
        assertEquals(Arrays.<Object>asList("a"), seen);

        ObservableFuture<String> failing = new ObservableFuture<>(null);
        failing.observe(Schedulers.immediate(), new CompleteObserver<String>() {
            @Override
            public void onComplete() {
                throw new IllegalStateException("observer failed");
            }
        });
        // Completes on another thread while the observer throws; the waiter must still receive "b"
        // within five seconds.
        new Thread(() -> failing.onDone("b")).start();
        assertEquals("b", failing.getOrThrow(5, TimeUnit.SECONDS));
    }
}
