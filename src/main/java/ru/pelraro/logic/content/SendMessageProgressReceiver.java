/*
 * Fans one progress update out to every registered listener. updateProgress may be called from any
 * thread and posts the delivery to the main looper, so listeners run there, one after another.
 */
package ru.pelraro.logic.content;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import ru.pelraro.mailbox.cmd.ProgressListener;

/**
 * Takes sending progress from wherever it happens and hands it on, on the main thread, to the
 * screens listening at that moment.
 */
public class SendMessageProgressReceiver implements ProgressListener<SendMessageProgressDetachableStatus> {

    /**
     * Copy-on-write, so listeners can be added or removed from any thread, even while a delivery
     * loop walks its snapshot; a listener added twice is held once.
     */
    private final Set<ProgressListener<SendMessageProgressDetachableStatus>> listeners = new CopyOnWriteArraySet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void addListener(ProgressListener<SendMessageProgressDetachableStatus> listener) {
        listeners.add(listener);
    }

    public void removeListener(ProgressListener<SendMessageProgressDetachableStatus> listener) {
        listeners.remove(listener);
    }

    @Override
    public void updateProgress(final SendMessageProgressDetachableStatus status) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The set is read when the posted task runs, not when the update arrived, so a
                // listener removed in between misses the update.
                for (ProgressListener<SendMessageProgressDetachableStatus> listener : listeners) {
                    listener.updateProgress(status);
                }
            }
        });
    }
}
