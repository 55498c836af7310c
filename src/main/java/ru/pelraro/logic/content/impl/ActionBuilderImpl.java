package ru.pelraro.logic.content.impl;

import android.content.Context;

import ru.pelraro.logic.content.DataManager;

/**
 * Builds the actions a screen asks of the data manager.
 */
public class ActionBuilderImpl<T> {

    private final DataManager dataManager;

    public ActionBuilderImpl(Context context, DataManager dataManager) {
        this.dataManager = dataManager;
    }

    protected DataManager getDataManager() {
        return dataManager;
    }
}
