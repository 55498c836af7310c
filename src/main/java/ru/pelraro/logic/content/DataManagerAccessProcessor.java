/*
 * Stores a refused access callback, then registers the inherited retryAccess with the data
 * manager's runWhenInitialized.
 */
package ru.pelraro.logic.content;

/**
 * Holds the accesses refused because the data manager was not ready and runs them again once it
 * is initialized.
 */
public class DataManagerAccessProcessor extends AccessProcessor<DataManagerAccessProcessor.Host> {

    private static final long serialVersionUID = 1L;

    public void onDataManagerNotReady(AccessCallBack callBack, DataManager dataManager) {
        // The callback is stored before registering, so it is already queued whenever retryAccess
        // runs.
        addAccessCallback(callBack);
        dataManager.runWhenInitialized(this::retryAccess);
    }

    public interface Host {
    }
}
