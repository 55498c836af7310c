/*
 * Base for repositories whose page load is a single command that a subclass builds from the
 * container id, initiator, offset and limit. load checks data manager access, runs the command on
 * the located request arbiter, and on the main thread passes the result to notifyLoaded, which
 * turns it into one listener call. The helpers give subclasses the context, the profile login and
 * folder page parameters, all read through the shared data manager's mailbox context.
 */
package ru.pelraro.logic.repository;

import android.content.Context;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.HeaderEventError;
import ru.pelraro.logic.content.impl.AccessorFactory;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.serverapi.MailCommandStatus;
import ru.pelraro.utils.Locator;

/**
 * A repository whose load is one command: once the data manager is ready it runs the command on
 * the request arbiter; an OK status holding a number is the count of new items, any other status
 * is told as the error it stands for (a refused session also clears the token).
 */
abstract class CommandRepository<ID, T> implements MailEntityRepository<ID, T> {

    private final Context context;
    private final DataManager dataManager;
    private final AccessorFactory accessorFactory;

    CommandRepository(Context context, DataManager dataManager, AccessorFactory accessorFactory) {
        this.context = context;
        this.dataManager = dataManager;
        this.accessorFactory = accessorFactory;
    }

    Context getContext() {
        return context;
    }

    /**
     * Reads the login through the data manager's mailbox context on each call, so it gives the
     * profile that is current then, not the one at construction.
     */
    String login() {
        return dataManager.getMailboxContext().getProfile().getLogin();
    }

    /**
     * Folder page parameters built from the current mailbox context; the folder repositories pass
     * them to the sync command builder.
     */
    LoadMailsParams<Long> folderParams(Long folderId, int offset, int limit) {
        return new LoadMailsParams<>(dataManager.getMailboxContext(), dataManager, folderId, offset, limit);
    }

    /**
     * Called once per load with that load's arguments; the command it returns is executed right
     * away, and notifyLoaded reads its result.
     */
    abstract Command<?, ?> createLoadCommand(ID containerId, RequestInitiator initiator, int offset, int limit);

    @Override
    public void load(AccessCallBackHolder holder, ID containerId, RequestInitiator initiator, int offset, int limit,
                     final DataManager.Callback<DataManager.HeaderEventListener> callback) throws AccessibilityException {
        // The access check comes first, so a failing check throws AccessibilityException before
        // any command is built or sent.
        accessorFactory.getDataManagerAccess().check();
        // Only a success is observed, and on the main thread, so the callback always runs there.
        createLoadCommand(containerId, initiator, offset, limit).execute(Locator.locate(context, RequestArbiter.class))
                .observe(Schedulers.mainThread(), new SuccessObserver<Object>() {
                    @Override
                    public void onDone(Object result) {
                        notifyLoaded(result, callback);
                    }
                });
    }

    private static void notifyLoaded(Object result, DataManager.Callback<DataManager.HeaderEventListener> callback) {
        // A count is reported only for an OK status whose data is a Number; an OK with other data
        // falls through to the chain below and ends as NETWORK. For example, OK holding 7 gives
        // onNewCountLoaded(7).
        if (result instanceof CommandStatus.OK && ((CommandStatus.OK<?>) result).getData() instanceof Number) {
            final long count = ((Number) ((CommandStatus.OK<?>) result).getData()).longValue();
            callback.handle(listener -> listener.onNewCountLoaded(count));
            return;
        }
        // NO_AUTH and BAD_SESSION both map to AUTH, and they are the only statuses that pass true
        // as the second onError argument.
        final boolean tokenCleared = result instanceof NetworkCommandStatus.NO_AUTH
                || result instanceof NetworkCommandStatus.BAD_SESSION;
        final HeaderEventError error;
        if (tokenCleared) {
            error = HeaderEventError.AUTH;
        } else if (result instanceof NetworkCommandStatus.FOLDER_ACCESS_DENIED) {
            error = HeaderEventError.FOLDER_ACCESS_DENIED;
        } else if (result instanceof MailCommandStatus.ERROR_FOLDER_NOT_EXIST) {
            error = HeaderEventError.FOLDER_NOT_EXIST;
        } else {
            error = HeaderEventError.NETWORK;
        }
        callback.handle(listener -> listener.onError(error, tokenCleared));
    }
}
