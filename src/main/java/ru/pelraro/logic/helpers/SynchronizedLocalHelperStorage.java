/*
 * The constructor blocks until the read command finishes, so building this object waits on the
 * disk.
 */
package ru.pelraro.logic.helpers;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;

/**
 * The local storage with the helpers read once up front into a holder; each save writes a copy
 * taken under the holder's lock, so changes made meanwhile do not disturb the writing.
 */
public class SynchronizedLocalHelperStorage {

    private static final Log LOG = Log.getLog(SynchronizedLocalHelperStorage.class);

    private final ExecutorSelector executorSelector;
    private final LocalHelpersStorage storage;
    private final HelpersHolder helpersHolder;

    public SynchronizedLocalHelperStorage(ExecutorSelector executorSelector, LocalHelpersStorage storage) {
        this.executorSelector = executorSelector;
        this.storage = storage;
        Map<String, SparseArray<Helper>> stored = null;
        try {
            // An interrupted or failed read is logged and, like a null result, leaves an empty
            // map.
            stored = storage.read().execute(executorSelector).getOrThrow();
        } catch (InterruptedException | ExecutionException e) {
            LOG.e("Unable to read the stored helpers", e);
        }
        helpersHolder = new HelpersHolder(stored != null ? stored : new HashMap<String, SparseArray<Helper>>());
    }

    public HelpersHolder getHelpersHolder() {
        return helpersHolder;
    }

    public void save(HelpersHolder holder) {
        Map<String, SparseArray<Helper>> copy = new HashMap<>();
        // The copy matches the holder only if the code that changes the holder also locks on the
        // same object.
        synchronized (holder) {
            for (Map.Entry<String, SparseArray<Helper>> entry : holder.getAllHelpers().entrySet()) {
                // clone copies each SparseArray shallowly, so the Helper values are shared; this
                // holds because their fields are final.
                copy.put(entry.getKey(), entry.getValue().clone());
            }
        }
        // save does not wait for the write command's result.
        storage.save(copy).execute(executorSelector);
    }
}
