/*
 * Keeps the data manager and wraps it in a new DataManagerAccess on every call, so no access
 * object is shared between callers.
 */
package ru.pelraro.logic.content.impl;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.DataManagerAccess;

/**
 * Hands out the access checks that run against the data manager.
 */
public class AccessorFactory {

    private final DataManager dataManager;

    public AccessorFactory(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public DataManagerAccess getDataManagerAccess() {
        return new DataManagerAccess(dataManager);
    }
}
