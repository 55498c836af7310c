/*
 * Thin wrapper that builds a new DataManagerAccess over the stored data manager on each check and
 * lets its exception propagate.
 */
package ru.pelraro.logic.content.impl;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.DataManagerAccess;

/**
 * Refuses work until the data manager has finished its initialization.
 */
public class DataManagerChecker {

    private final DataManager dataManager;

    public DataManagerChecker(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void check() throws DataManagerAccess.DataManagerNotReadyException {
        // No state is kept between calls, so every check asks a fresh access object.
        new DataManagerAccess(dataManager).check();
    }
}
