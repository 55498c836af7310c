/*
 * Keeps the DataManager passed to its constructor and has no other fields or methods.
 */
package ru.pelraro.logic.content.impl;

import ru.pelraro.logic.content.DataManager;

/**
 * Loads the messages of threads for the data manager.
 */
public class ThreadMessagesLoader {

    private final DataManager dataManager;

    public ThreadMessagesLoader(DataManager dataManager) {
        this.dataManager = dataManager;
    }
}
