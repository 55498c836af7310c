/*
 * Coordinates helper records between the server, an in-memory HelpersHolder and disk storage, and
 * tells registered listeners about changes. Loading fetches a login's full set from the server,
 * replaces it in memory, saves it and reports each helper to its listeners on the main thread.
 * Updating applies the transaction in memory at once and notifies listeners with that local
 * result. Unless the transaction is local-only, it then sends the change to the server; on success
 * the server's copy overwrites the local record and is saved. Both loading and updating do nothing
 * when the HELPERS feature is off for the mailbox.
 */
package ru.pelraro.logic.helpers;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "HelpersRepository")
public class HelpersRepositoryImpl implements HelpersRepository {
    private final ServerHelpersStorage serverStorage;
    private final SynchronizedLocalHelperStorage localStorage;
    private final ExecutorSelector executorSelector;
    private final HelpersHolder helpersHolder;
    /**
     * Listeners are grouped by helper ID only, not by login, so a listener hears about that ID for
     * every mailbox; the MailboxContext passed to it tells them apart.
     */
    private final SparseArray<List<HelperUpdateListener>> listenersByIndex = new SparseArray<>();

    public HelpersRepositoryImpl(ExecutorSelector executorSelector, LocalHelpersStorage
            localStorage, ServerHelpersStorage serverStorage) {
        this.serverStorage = serverStorage;
        this.localStorage = new SynchronizedLocalHelperStorage(executorSelector, localStorage);
        this.executorSelector = executorSelector;
        // The holder is taken from the synchronized storage wrapper so that memory and disk work
        // on the same object.
        this.helpersHolder = this.localStorage.getHelpersHolder();
    }

    private void notifyListenersLoaded(MailboxContext mailboxContext, int helperId, Helper helper) {
        List<HelperUpdateListener> listeners = listenersByIndex.get(helperId);
        if (listeners != null) {
            for (HelperUpdateListener listener : listeners) {
                listener.onHelperLoaded(mailboxContext, helper);
            }
        }
    }

    private void notifyListenersUpdated(MailboxContext mailboxContext, int helperId, Helper helper) {
        List<HelperUpdateListener> listeners = listenersByIndex.get(helperId);
        if (listeners != null) {
            for (HelperUpdateListener listener : listeners) {
                listener.onHelperUpdated(mailboxContext, helper);
            }
        }
    }

    private class LoadHelpersObserver extends SuccessObserver<Object> {
        private final MailboxContext mailboxContext;

        private LoadHelpersObserver(MailboxContext mailboxContext) {
            this.mailboxContext = mailboxContext;
        }

        private void handleLoadedHelpers(List<DTOHelper> loaded) {
            SparseArray<Helper> helpers = HelperSerializer.toHelperArray(loaded);
            // Store in memory then save on disk
            helpersHolder.putHelpers(mailboxContext.getProfile().getLogin(), helpers);
            // putHelpers must run first. It marks the login as loaded, so getHelper then answers
            // missing IDs with an empty helper instead of null, and the save writes the new set.
            localStorage.save(helpersHolder);
            // Notify listener
            for (int i = 0; i < helpers.size(); i++) {
                int key = helpers.keyAt(i);
                // Only IDs returned by the server are reported; listeners for IDs absent from the
                // response get no call.
                notifyListenersLoaded(mailboxContext, key, helpers.get(key));
            }
        }

        @Override
        public void onDone(Object result) {
            // Any result other than CommandStatus.OK is ignored, leaving the in-memory state
            // unchanged.
            if (result instanceof CommandStatus.OK) {
                List<DTOHelper> helpers = (List<DTOHelper>) ((CommandStatus.OK) result).getData();
                handleLoadedHelpers(helpers);
            }
        }
    }

    @Override
    public void loadHelpers(MailboxContext mailboxContext) {
        if (mailboxContext.isFeatureEnabled(MailFeature.HELPERS)) {
            serverStorage.loadHelpers(mailboxContext)
                    .execute(executorSelector)
                    .observe(Schedulers.mainThread(), new LoadHelpersObserver(mailboxContext));
        }
    }

    @Override
    public void addHelperUpdateListener(int helperId, HelperUpdateListener helperUpdateListener) {
        List<HelperUpdateListener> listeners = listenersByIndex.get(helperId);
        if (listeners == null) {
            listeners = new ArrayList<>();
            listenersByIndex.put(helperId, listeners);
        }
        listeners.add(helperUpdateListener);
    }

    @Override
    public Helper getHelper(MailboxContext mailboxContext, int id) {
        return helpersHolder.getHelper(mailboxContext.getProfile().getLogin(), id);
    }

    @Override
    public void updateHelperWithoutCallback(MailboxContext mailboxContext, HelperUpdateTransaction helperUpdateTransaction) {
        updateHelperWithListener(mailboxContext, helperUpdateTransaction, null);
    }

    @Override
    public void updateHelperWithListener(MailboxContext mailboxContext, HelperUpdateTransaction helperUpdateTransaction, UpdateOperationListener listener) {
        if (mailboxContext.isFeatureEnabled(MailFeature.HELPERS)) {
            String login = mailboxContext.getProfile().getLogin();
            // The local update happens before any server call, so listeners see the new counters
            // and time immediately. This method itself does not save to disk.
            Helper helper = helpersHolder.updateHelper(login, helperUpdateTransaction);
            // Local-only updates are not sent to the server
            if (!helperUpdateTransaction.isLocalOnly()) {
                serverStorage.updateHelper(mailboxContext, helperUpdateTransaction)
                        .execute(executorSelector)
                        .observe(Schedulers.background(), new UpdateHelpersObserver(login, listener));
            }
            // Notify listeners
            notifyListenersUpdated(mailboxContext, helperUpdateTransaction.getHelperId(), helper);
        }
    }

    private class UpdateHelpersObserver implements ObservableFuture.Observer<Object> {
        private final String login;
        private final UpdateOperationListener listener;

        private UpdateHelpersObserver(String login, UpdateOperationListener listener) {
            this.login = login;
            this.listener = listener;
        }

        @Override
        public void onCancelled() {
            notifySynchronizeError();
        }

        @Override
        public void onError(Exception exception) {
            notifySynchronizeError();
        }

        private void notifySynchronizeError() {
            if (this.listener != null) {
                listener.onUpdateFailed();
            }
        }

        private void notifySynchronizeSuccess() {
            if (this.listener != null) {
                listener.onUpdateSucceeded();
            }
        }

        private void handleUpdatedHelper(DTOHelper dtoHelper) {
            // The server's copy replaces the locally applied one, so the server's counters and
            // time win over the values set locally.
            helpersHolder.putHelper(login, dtoHelper.getId(), HelperSerializer.toHelper(dtoHelper));
            localStorage.save(helpersHolder);
            notifySynchronizeSuccess();
        }

        @Override
        public void onDone(Object result) {
            if (result instanceof CommandStatus.OK) {
                handleUpdatedHelper((DTOHelper) ((CommandStatus.OK) result).getData());
            } else {
                // A non-OK status counts as a failure, just like an exception or a cancellation.
                notifySynchronizeError();
            }
        }
    }

    public static HelpersRepository getHelpersRepository(Context context) {
        return Locator.from(context).locate(HelpersRepository.class);
    }
}
