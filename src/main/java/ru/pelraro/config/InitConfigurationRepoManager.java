package ru.pelraro.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the parts of the app that wait for the actual configuration when it has been loaded.
 * Work handed to runAfterInit once that has happened runs at once.
 */
public class InitConfigurationRepoManager {

    private final List<LoadActualConfigurationListener> listeners = new ArrayList<>();
    private final List<Runnable> afterInit = new ArrayList<>();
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

    /** Called each time an actual configuration has been loaded. */
    public void onActualConfigurationLoaded() {
        List<Runnable> pending;
        List<LoadActualConfigurationListener> current;
        synchronized (this) {
            initialized = true;
            pending = new ArrayList<>(afterInit);
            afterInit.clear();
            current = new ArrayList<>(listeners);
        }
        for (Runnable runnable : pending) {
            runnable.run();
        }
        // A copy is walked, so a listener may remove itself while being told.
        for (LoadActualConfigurationListener listener : current) {
            listener.onActualConfigurationLoaded();
        }
    }
}
