/*
 * Holds a command's outcome in one of four states, which leaves PENDING at most once, through
 * complete, under the object's lock. Observers that register while the state is PENDING are queued
 * as runnables. complete copies and clears that queue inside the lock, runs the runnables outside
 * it, and then releases the latch so blocked getOrThrow calls return. Each runnable only hands
 * notifyObserver to the observer's scheduler, and notifyObserver reads the final state when it
 * runs. map chains a new future that observes this one, and cancel reaches the wrapped Cancelable
 * before it settles the state.
 */
package ru.pelraro.mailbox.cmd;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;

/**
 * The pending outcome of a command: observers are told on their scheduler when it is done, failed
 * or cancelled (at once if it already is), and a caller can block for it.
 */
public class ObservableFuture<R> implements Cancelable {

    public interface Observer<T> {

        void onDone(T result);

        void onError(Exception exception);

        void onCancelled();
    }

    private enum State {
        PENDING, DONE, ERROR, CANCELLED
    }

    /**
     * May be null, as cancel checks; the future then settles without telling anything else.
     */
    private final Cancelable cancelable;
    /**
     * Counted down once, by the one complete call that leaves PENDING.
     */
    private final CountDownLatch latch = new CountDownLatch(1);
    private final List<Runnable> pendingNotifications = new ArrayList<>();
    private State state = State.PENDING;
    private R result;
    private Exception error;
    /**
     * The thread that settled the future. That thread may call getOrThrow from inside a
     * notification without waiting on the latch, which it releases only after its notifications
     * have run; waiting there would never end.
     */
    private Thread completingThread;

    public ObservableFuture(Cancelable cancelable) {
        this.cancelable = cancelable;
    }

    public ObservableFuture<R> observe(final Scheduler scheduler, final Observer<? super R> observer) {
        // The runnable does not call the observer itself; it only schedules notifyObserver on the
        // given scheduler.
        Runnable notification = new Runnable() {
            @Override
            public void run() {
                scheduler.schedule(new Runnable() {
                    @Override
                    public void run() {
                        notifyObserver(observer);
                    }
                });
            }
        };
        // The check and the add share the lock that complete takes. So a notification is either
        // queued before complete copies the list, or it sees a settled state and runs at once, and
        // it is never lost.
        synchronized (this) {
            if (state == State.PENDING) {
                pendingNotifications.add(notification);
                return this;
            }
        }
        notification.run();
        return this;
    }

    /**
     * The outcome turned by the mapper; a failure or cancel passes through, and so does an
     * exception the mapper throws. Cancelling the mapped future cancels this one.
     */
    public <T> ObservableFuture<T> map(final Function<? super R, ? extends T> mapper) {
        // The mapped future wraps this one as its Cancelable, so cancelling the mapped future
        // calls this future's cancel.
        final ObservableFuture<T> mapped = new ObservableFuture<>(this);
        observe(Schedulers.immediate(), new Observer<R>() {
            @Override
            public void onDone(R result) {
                T value;
                try {
                    value = mapper.apply(result);
                } catch (RuntimeException e) {
                    mapped.onError(e);
                    return;
                }
                mapped.onDone(value);
            }

            @Override
            public void onError(Exception exception) {
                mapped.onError(exception);
            }

            @Override
            public void onCancelled() {
                mapped.onCancelled();
            }
        });
        return mapped;
    }

    private void notifyObserver(Observer<? super R> observer) {
        State current;
        synchronized (this) {
            current = state;
        }
        // Notifications run only after the state has left PENDING, so the default case here is
        // always CANCELLED.
        switch (current) {
            case DONE:
                observer.onDone(result);
                break;
            case ERROR:
                observer.onError(error);
                break;
            default:
                observer.onCancelled();
                break;
        }
    }

    public R getOrThrow() throws InterruptedException, ExecutionException {
        // On the completing thread the state is already settled, so the outcome is read without
        // waiting.
        if (Thread.currentThread() != completingThread) {
            latch.await();
        }
        return outcome();
    }

    public R getOrThrow(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (Thread.currentThread() != completingThread && !latch.await(timeout, unit)) {
            // For example, a 5-second wait that runs out throws "Not done in 5 SECONDS".
            throw new TimeoutException("Not done in " + timeout + " " + unit);
        }
        return outcome();
    }

    /**
     * ERROR is wrapped in a checked ExecutionException and CANCELLED becomes the unchecked
     * CancellationException; DONE returns the result, which may be null.
     */
    private synchronized R outcome() throws ExecutionException {
        if (state == State.ERROR) {
            throw new ExecutionException(error);
        }
        if (state == State.CANCELLED) {
            throw new CancellationException();
        }
        return result;
    }

    /**
     * Calls off the work; a future not done yet is over as cancelled.
     */
    @Override
    public void cancel() {
        // The Cancelable is told even when the future is already settled; complete then leaves the
        // state as it was.
        if (cancelable != null) {
            cancelable.cancel();
        }
        complete(State.CANCELLED, null, null);
    }

    void onDone(R result) {
        complete(State.DONE, result, null);
    }

    void onError(Exception error) {
        complete(State.ERROR, null, error);
    }

    void onCancelled() {
        complete(State.CANCELLED, null, null);
    }

    /**
     * The first call wins, and later calls return without any effect, so an onDone after cancel is
     * dropped.
     */
    private void complete(State newState, R newResult, Exception newError) {
        List<Runnable> notifications;
        synchronized (this) {
            if (state != State.PENDING) {
                return;
            }
            state = newState;
            result = newResult;
            error = newError;
            completingThread = Thread.currentThread();
            notifications = new ArrayList<>(pendingNotifications);
            pendingNotifications.clear();
        }
        try {
            for (Runnable notification : notifications) {
                notification.run();
            }
        } finally {
            // In finally, so waiters are released even when a notification throws.
            latch.countDown();
        }
    }
}
