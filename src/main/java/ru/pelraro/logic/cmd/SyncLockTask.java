/*
 * Parks a thread of the "SYNC" executor on a one-shot latch until release is called from
 * elsewhere.
 */
package ru.pelraro.logic.cmd;

import androidx.annotation.NonNull;

import java.util.concurrent.CountDownLatch;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Holds the "SYNC" executor until release() is called, so sync work queued behind it waits.
 */
public class SyncLockTask extends Command<Void, Void> {

    private final CountDownLatch released = new CountDownLatch(1);

    public SyncLockTask() {
        super(null);
    }

    public void release() {
        // Called before the task runs, it lets onExecute return at once; calls after the first
        // change nothing.
        released.countDown();
    }

    @Override
    protected Void onExecute(ExecutorSelector executorSelector) {
        try {
            released.await();
        } catch (InterruptedException e) {
            // An interrupt ends the wait early, freeing the executor with the flag restored.
            Thread.currentThread().interrupt();
        }
        return null;
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("SYNC");
    }
}
