/*
 * Relays the result of an asynchronous filter load to a LockingSyncObserver, so the waiting side
 * always receives a FilterAccessor. On a successful status the loaded accessor is first stored in
 * the wrapper and then delivered. On a failed status, cancellation or error, a fresh default
 * accessor with every group disabled is delivered and the wrapper is left unchanged.
 */
package ru.pelraro.logic.pushfilters;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.logic.sync.DefaultSyncCommandBuilder;
import ru.pelraro.logic.sync.LockingSyncObserver;
import ru.pelraro.mailbox.cmd.ObservableFuture;

public class LoadFiltersObserver<T> implements ObservableFuture.Observer<AsyncDbHandler.CommonResponse<PushFilterEntity, Integer>> {

    private final LockingSyncObserver<T> mSyncObserverWrapper;
    private final DefaultSyncCommandBuilder.FiltersAccessorWrapper mFiltersAccessorWrapper;

    public LoadFiltersObserver(final LockingSyncObserver<T> syncObserverWrapper, final DefaultSyncCommandBuilder.FiltersAccessorWrapper filtersAccessorWrapper) {
        mSyncObserverWrapper = syncObserverWrapper;
        mFiltersAccessorWrapper = filtersAccessorWrapper;
    }

    @Override
    public void onDone(final AsyncDbHandler.CommonResponse<PushFilterEntity, Integer> result) {
        if (DatabaseCommandBase.statusOK(result)) {
            FilterAccessor filters = (FilterAccessor) result.getResult();
            // Set before notifying, so the wrapper already holds the new accessor when the result
            // is delivered.
            mFiltersAccessorWrapper.setAccessor(filters);
            mSyncObserverWrapper.notifyResult(filters);
        } else {
            mSyncObserverWrapper.notifyResult(new FilterAccessor());
        }
    }

    @Override
    public void onCancelled() {
        mSyncObserverWrapper.notifyResult(new FilterAccessor());
    }

    @Override
    public void onError(Exception e) {
        mSyncObserverWrapper.notifyResult(new FilterAccessor());
    }
}
