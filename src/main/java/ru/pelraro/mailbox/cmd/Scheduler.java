/*
 * ObservableFuture.observe hands each notification here; Schedulers supplies the main-thread,
 * background and immediate ones.
 */
package ru.pelraro.mailbox.cmd;

/**
 * Where an observer of a command's future is called.
 */
public interface Scheduler {

    void schedule(Runnable runnable);
}
