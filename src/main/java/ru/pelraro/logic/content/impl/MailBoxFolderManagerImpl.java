/*
 * Holds the DataManager it is built with for the MailBoxFolderManager interface; it keeps no other
 * state and declares no methods of its own.
 */
package ru.pelraro.logic.content.impl;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailBoxFolderManager;

/**
 * Folder operations of the data manager.
 */
public class MailBoxFolderManagerImpl implements MailBoxFolderManager {

    private final DataManager dataManager;

    public MailBoxFolderManagerImpl(DataManager dataManager) {
        this.dataManager = dataManager;
    }
}
