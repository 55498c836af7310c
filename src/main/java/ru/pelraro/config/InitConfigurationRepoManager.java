/*
 * Holds one application-wide gate for configuration readiness. Work passed to runAfterInit is
 * queued until onInitialized flips a flag that never goes back, and later work runs at once on the
 * caller's thread. Listeners are told on every onActualConfigurationLoaded. All lists and the flag
 * are guarded by the manager's monitor, but callbacks always run outside it.
 */
package ru.pelraro.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.utils.Locator;

/**
 * Tells the parts of the app that wait for the configuration: runAfterInit work runs once the
 * repository has read the stored configuration (at once when it already has), the listeners each
 * time an actual configuration has been loaded.
 */
public class InitConfigurationRepoManager {

    /** The application's manager; the first caller registers it in the Locator. */
    public static synchronized InitConfigurationRepoManager from(Context context) {
        // The whole method is synchronized on the class, so two threads calling from at the same
        // time cannot register two managers.
        Locator locator = Locator.from(context);
        InitConfigurationRepoManager manager = locator.locate(InitConfigurationRepoManager.class);
        if (manager == null) {
            manager = new InitConfigurationRepoManager();
            locator.register(InitConfigurationRepoManager.class, manager);
        }
        return manager;
    }

    private final List<LoadActualConfigurationListener> listeners = new ArrayList<>();
    private final List<Runnable> afterInit = new ArrayList<>();
    /**
     * Set once by onInitialized and never cleared again.
     */
    private boolean initialized;

    public interface LoadActualConfigurationListener {
        void onActualConfigurationLoaded();
    }

    public synchronized void addListener(LoadActualConfigurationListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(LoadActualConfigurationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Queued work runs on the thread that later calls onInitialized. Work passed after that runs
     * on the caller's thread, outside the lock, so it may call back into the manager.
     */
    public void runAfterInit(Runnable runnable) {
        synchronized (this) {
            if (!initialized) {
                afterInit.add(runnable);
                return;
            }
        }
        runnable.run();
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    /** Called once the repository has read the stored configuration. */
    public void onInitialized() {
        // The flag is set and the queue is taken in one locked step. A runAfterInit call racing
        // with this one therefore either lands in the taken copy or sees initialized and runs
        // itself, so no runnable is lost or run twice.
        List<Runnable> pending;
        synchronized (this) {
            initialized = true;
            pending = new ArrayList<>(afterInit);
            afterInit.clear();
        }
        // Runs outside the lock, in queue order, on the calling thread.
        for (Runnable runnable : pending) {
            runnable.run();
        }
    }

    /** Called each time an actual configuration has been loaded. */
    public void onActualConfigurationLoaded() {
        // Listeners added while this walk is running are told only from the next call on.
        List<LoadActualConfigurationListener> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        // A copy is walked, so a listener may remove itself while being told.
        for (LoadActualConfigurationListener listener : current) {
            listener.onActualConfigurationLoaded();
        }
    }
}
