/*
 * Base event that ties a fragment to a use case and an event data cache. access creates and starts
 * the use case; results reach the fragment through a listener wrapped by the cache. On detach the
 * use case is released but kept. On reattach the cached data is replayed to a fresh listener and
 * the same use case is started again.
 */
package ru.pelraro.logic.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ru.pelraro.accessevent.AccessorComponentProvider;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityErrorDelegateProvider;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.eventcache.EventDataCache;
import ru.pelraro.logic.usecase.UseCase;
import ru.pelraro.util.log.Log;

public abstract class FragmentUseCaseEvent<F extends Fragment & AccessibilityErrorDelegateProvider & AccessorComponentProvider, L, U extends UseCase<L>> extends FragmentAccessEvent<F, L> {

    private static final long serialVersionUID = -424094483113466822L;

    private final transient Log log = Log.getLog(this);
    /**
     * Transient like the use case, so neither is part of the serialized state.
     */
    private final transient EventDataCache<L> cache;

    @Nullable
    private transient U useCase;

    public FragmentUseCaseEvent(F fragment, EventDataCache<L> cache) {
        super(fragment);
        this.cache = cache;
    }

    @Override
    public void access(AccessCallBackHolder callbackHolder) throws AccessibilityException {
        // A repeated access drops the previous use case together with its cached data
        if (useCase != null ) {
            useCase.release();
            cache.clear(log);
        }
        // The new use case is started with this event, which later receives its results through
        // handle.
        useCase = createUseCase(callbackHolder, getDataManagerOrThrow());
        useCase.start(this);
    }

    @Override
    public void handle(DataManager.Call<L> callHandler) {
        F fragment = getOwner();
        if (fragment != null) {
            // Results go through the cache-wrapped listener, so the cache records them before the
            // fragment sees them.
            callHandler.call(getCallHandler(fragment));
        }
    }

    @Override
    public void onDetach() {
        // The reference is kept after release so that onAttach can start the same use case again.
        if (useCase != null) {
            useCase.release();
        }
        super.onDetach();
    }

    @Override
    @NonNull
    protected L getCallHandler(@NonNull F fragment) {
        L listener = createListener(fragment);
        return cache.wrapListener(log, listener);
    }

    protected abstract L createListener(@NonNull F fragment);

    protected abstract U createUseCase(AccessCallBackHolder callbackHolder, DataManager dataManager);

    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(F fragment) {
        super.onAttach(fragment);
        // The plain listener is used here, so replayed data reaches the fragment without being
        // recorded in the cache again.
        cache.notifyCached(log, createListener(fragment));
        if (useCase != null) {
            useCase.start(this);
        }
    }

    @Nullable
    protected U getUseCase() {
        return useCase;
    }

    @Override
    protected void onAccess(@NonNull final F fragment) {
        // The fragment's accessor is given this event to start.
        fragment.getAccessor().start(this);
    }
}
