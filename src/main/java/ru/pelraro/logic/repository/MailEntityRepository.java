package ru.pelraro.logic.repository;

import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;

/**
 * Loads a page of a mail list (a folder, a thread, a search) of items T from the server into the
 * database, and tells the listener how many new items came or why the load failed.
 */
public interface MailEntityRepository<ID, T> {

    void load(AccessCallBackHolder holder, ID containerId, RequestInitiator initiator, int limit,
              DataManager.Callback<DataManager.HeaderEventListener> callback) throws AccessibilityException;
}
