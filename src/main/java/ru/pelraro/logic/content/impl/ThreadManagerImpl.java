/*
 * Holds the DataManager it is built with for the ThreadManager interface; it has no other state or
 * methods.
 */
package ru.pelraro.logic.content.impl;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.ThreadManager;

/**
 * Thread operations of the data manager.
 */
public class ThreadManagerImpl implements ThreadManager {

    private final DataManager dataManager;

    public ThreadManagerImpl(DataManager dataManager) {
        this.dataManager = dataManager;
    }
}
