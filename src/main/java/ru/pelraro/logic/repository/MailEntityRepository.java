/*
 * Contract between the mail lists and their loaders: every load takes a container id, an initiator
 * and page bounds, answers through the callback, and may throw AccessibilityException before it
 * starts loading.
 */
package ru.pelraro.logic.repository;

import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;

/**
 * Loads a page of a mail list (a folder, a thread, a search) of items T from the server into the
 * database (the page from an offset, the first one where none is given), and tells the listener
 * how many new items came or why the load failed.
 */
public interface MailEntityRepository<ID, T> {

    void load(AccessCallBackHolder holder, ID containerId, RequestInitiator initiator, int offset, int limit,
              DataManager.Callback<DataManager.HeaderEventListener> callback) throws AccessibilityException;

    /** Loads the list's first page. */
    default void load(AccessCallBackHolder holder, ID containerId, RequestInitiator initiator, int limit,
                      DataManager.Callback<DataManager.HeaderEventListener> callback) throws AccessibilityException {
        // The first page is offset 0, so load(h, id, i, 20, cb) is the same as load(h, id, i, 0,
        // 20, cb).
        load(holder, containerId, initiator, 0, limit, callback);
    }
}
