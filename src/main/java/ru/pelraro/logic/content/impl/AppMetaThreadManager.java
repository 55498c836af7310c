/*
 * Holds the data manager given at construction; the class adds no behaviour of its own.
 */
package ru.pelraro.logic.content.impl;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MetaThreadManager;

/**
 * Meta thread operations of the data manager.
 */
public class AppMetaThreadManager implements MetaThreadManager {

    private final DataManager dataManager;

    public AppMetaThreadManager(DataManager dataManager) {
        this.dataManager = dataManager;
    }
}
