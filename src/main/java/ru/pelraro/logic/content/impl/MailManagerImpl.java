/*
 * Holds the DataManager it is built with for the MailManager interface; it has no other state or
 * methods.
 */
package ru.pelraro.logic.content.impl;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailManager;

/**
 * Mail operations of the data manager.
 */
public class MailManagerImpl implements MailManager {

    private final DataManager dataManager;

    public MailManagerImpl(DataManager dataManager) {
        this.dataManager = dataManager;
    }
}
