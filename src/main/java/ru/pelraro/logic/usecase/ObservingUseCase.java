package ru.pelraro.logic.usecase;

import ru.pelraro.data.dao.ContentObserver;
import ru.pelraro.data.dao.MailUriMapper;
import ru.pelraro.data.dao.ObservableContent;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.UseCaseAccessor;

/**
 * A use case that loads at start and again whenever the content of its type changes, until it is
 * released; nothing is loaded once released.
 */
public abstract class ObservingUseCase<L> implements UseCase<L> {

    private final ObservableContent observableContent;
    private final UseCaseAccessor accessor;
    private final ContentObserver observer;
    private DataManager.Callback<L> callback;

    protected ObservingUseCase(ObservableContent observableContent, UseCaseAccessor accessor, String contentType) {
        this.observableContent = observableContent;
        this.accessor = accessor;
        this.observer = new ContentObserver(MailUriMapper.CONTENT_TYPE + contentType) {
            @Override
            public void onChanged() {
                load();
            }
        };
    }

    @Override
    public void start(DataManager.Callback<L> callback) {
        this.callback = callback;
        observableContent.observe(observer);
        load();
    }

    @Override
    public void release() {
        observableContent.release(observer);
        callback = null;
    }

    private void load() {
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
