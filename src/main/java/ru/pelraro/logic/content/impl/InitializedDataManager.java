/*
 * Runs queued callbacks once when the data manager becomes ready: listeners added before
 * markInitialized wait in a list, and those added afterwards run at once on the caller's thread.
 * getInstance creates one instance lazily per Locator of the context. The lock guards only the
 * flag and the list, and callbacks always run after it is released.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.utils.Locator;

/**
 * Tells its listeners once the data manager has been initialized; a listener added after that is
 * told at once.
 */
public class InitializedDataManager {

    public interface InitDataManagerListener {
        void onInitialized();
    }

    /** The application's instance; the first caller registers it in the Locator. */
    public static synchronized InitializedDataManager getInstance(Context context) {
        Locator locator = Locator.from(context);
        InitializedDataManager instance = locator.locate(InitializedDataManager.class);
        if (instance == null) {
            instance = new InitializedDataManager();
            locator.register(InitializedDataManager.class, instance);
        }
        return instance;
    }

    private final List<InitDataManagerListener> listeners = new ArrayList<>();
    private boolean initialized;

    public void addListener(InitDataManagerListener listener) {
        synchronized (this) {
            if (!initialized) {
                listeners.add(listener);
                return;
            }
        }
        listener.onInitialized();
    }

    public void markInitialized() {
        List<InitDataManagerListener> pending;
        synchronized (this) {
            initialized = true;
            // The list is copied under the lock so the callbacks can run outside it. Clearing the
            // list means a second markInitialized call notifies no one again.
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (InitDataManagerListener listener : pending) {
            listener.onInitialized();
        }
    }
}
