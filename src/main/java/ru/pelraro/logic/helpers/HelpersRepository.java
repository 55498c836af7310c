/*
 * Declares the helpers' API per account: load from the server, read one helper by id, and apply a
 * HelperUpdateTransaction either silently or with a success or failure callback, while listeners
 * registered per helper hear of loads and updates.
 */
package ru.pelraro.logic.helpers;

import ru.pelraro.logic.content.MailboxContext;

/**
 * The helpers (hints shown to the user) of each account, loaded from the server and kept on disk.
 */
public interface HelpersRepository {

    void loadHelpers(MailboxContext mailboxContext);

    void addHelperUpdateListener(int helperId, HelperUpdateListener helperUpdateListener);

    Helper getHelper(MailboxContext mailboxContext, int id);

    void updateHelperWithoutCallback(MailboxContext mailboxContext, HelperUpdateTransaction helperUpdateTransaction);

    void updateHelperWithListener(MailboxContext mailboxContext, HelperUpdateTransaction helperUpdateTransaction, UpdateOperationListener listener);

    /**
     * Registered per helper id through addHelperUpdateListener.
     */
    interface HelperUpdateListener {

        void onHelperLoaded(MailboxContext mailboxContext, Helper helper);

        void onHelperUpdated(MailboxContext mailboxContext, Helper helper);
    }

    /**
     * Answers one updateHelperWithListener call.
     */
    interface UpdateOperationListener {

        void onUpdateSucceeded();

        void onUpdateFailed();
    }
}
