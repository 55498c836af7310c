/*
 * Ties a ContentObserver to a use case's lifetime. start stores the callback, registers the
 * observer and loads once. Each change or clean-up notification then loads again, depending on
 * onCleanUpOnly, and release unregisters and clears the callback. Subclasses only implement the
 * abstract load, which receives the callback as it was when that load began.
 */
package ru.pelraro.logic.usecase;

import ru.pelraro.data.dao.ContentObserver;
import ru.pelraro.data.dao.MailUriMapper;
import ru.pelraro.data.dao.ObservableContent;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.UseCaseAccessor;

/**
 * A use case that loads at start and again whenever the content of its types changes (or, for one
 * that loads only on a clean-up, whenever that content is wiped from the cache), until it is
 * released; nothing is loaded once released.
 */
public abstract class ObservingUseCase<L> implements UseCase<L> {

    private final ObservableContent observableContent;
    protected final UseCaseAccessor accessor;
    private final ContentObserver observer;
    /**
     * Null before start and after release; the private load checks it, so late notifications do
     * nothing.
     */
    private DataManager.Callback<L> callback;

    protected ObservingUseCase(ObservableContent observableContent, UseCaseAccessor accessor, String contentType) {
        this(observableContent, accessor, false, contentType);
    }

    protected ObservingUseCase(ObservableContent observableContent, UseCaseAccessor accessor, final boolean onCleanUpOnly,
                               String... contentTypes) {
        this.observableContent = observableContent;
        this.accessor = accessor;
        // Each type name is prefixed with MailUriMapper.CONTENT_TYPE, so subclasses pass short
        // names such as "folder".
        String[] types = new String[contentTypes.length];
        for (int i = 0; i < contentTypes.length; i++) {
            types[i] = MailUriMapper.CONTENT_TYPE + contentTypes[i];
        }
        this.observer = new ContentObserver(types) {
            @Override
            public void onChanged() {
                if (!onCleanUpOnly) {
                    load();
                }
            }

            @Override
            public void onCleanedUp() {
                if (onCleanUpOnly) {
                    load();
                }
            }
        };
    }

    @Override
    public void start(DataManager.Callback<L> callback) {
        // The callback is set before observing and before the first load, so a notification that
        // comes at once already finds it.
        this.callback = callback;
        observableContent.observe(observer);
        load();
    }

    @Override
    public void release() {
        observableContent.release(observer);
        // Cleared after unregistering; a load already under way keeps the callback it captured.
        callback = null;
    }

    private void load() {
        // Read once into a local, so a release between the check and the call cannot pass null to
        // the subclass.
        final DataManager.Callback<L> current = callback;
        if (current != null) {
            load(accessor, current);
        }
    }

    /**
     * Loads through the accessor and hands the result to the callback.
     */
    protected abstract void load(UseCaseAccessor accessor, DataManager.Callback<L> callback);
}
