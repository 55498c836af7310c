/*
 * Holds the data manager and request arbiter passed to its constructor. Both fields are final and
 * set only once.
 */
package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.logic.content.DataManager;

/**
 * Deletes the account through the data manager's commands, run on the request arbiter.
 */
public class DeleteAccountRepositoryImpl implements DeleteAccountRepository {

    private final DataManager dataManager;
    private final RequestArbiter requestArbiter;

    public DeleteAccountRepositoryImpl(DataManager dataManager, RequestArbiter requestArbiter) {
        this.dataManager = dataManager;
        this.requestArbiter = requestArbiter;
    }
}
