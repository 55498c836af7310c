/*
 * Stores the context, access checker, request arbiter, data manager and readiness checker it is
 * built with, as final collaborators fixed at construction for the contact operations.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.logic.content.ContactDataManager;
import ru.pelraro.logic.content.DataManager;

/**
 * Contact operations of the data manager; requests go through the request arbiter once the
 * access checks pass.
 */
public class ContactDataManagerImpl implements ContactDataManager {

    private final Context context;
    private final MailboxAccessChecker accessChecker;
    private final RequestArbiter requestArbiter;
    private final DataManager dataManager;
    /**
     * Readiness check that throws DataManagerNotReadyException while the data manager cannot serve
     * requests.
     */
    private final DataManagerChecker dataManagerChecker;

    public ContactDataManagerImpl(Context context, MailboxAccessChecker accessChecker, RequestArbiter requestArbiter,
                                  DataManager dataManager, DataManagerChecker dataManagerChecker) {
        this.context = context;
        this.accessChecker = accessChecker;
        this.requestArbiter = requestArbiter;
        this.dataManager = dataManager;
        this.dataManagerChecker = dataManagerChecker;
    }
}
