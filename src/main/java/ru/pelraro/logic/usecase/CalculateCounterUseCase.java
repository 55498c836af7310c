package ru.pelraro.logic.usecase;

import java.util.List;

import ru.pelraro.data.dao.ContentObserver;
import ru.pelraro.data.dao.MailUriMapper;
import ru.pelraro.data.dao.ObservableContent;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.UseCaseAccessor;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * Counts the unread mail of the current account's folders, by the data manager's rule, and
 * counts again whenever folders change.
 */
public class CalculateCounterUseCase implements UseCase<CalculateCounterUseCase.Listener> {

    public interface Listener {
        void onCounterCalculated(int unreadCount);
    }

    private final CommonDataManager dataManager;
    private final ObservableContent observableContent;
    private final UseCaseAccessor accessor;
    private final ContentObserver observer = new ContentObserver(MailUriMapper.CONTENT_TYPE + "folder") {
        @Override
        public void onChanged() {
            calculate();
        }
    };
    private DataManager.Callback<Listener> callback;

    public CalculateCounterUseCase(CommonDataManager dataManager, ObservableContent observableContent, UseCaseAccessor accessor) {
        this.dataManager = dataManager;
        this.observableContent = observableContent;
        this.accessor = accessor;
    }

    @Override
    public void start(DataManager.Callback<Listener> callback) {
        this.callback = callback;
        observableContent.observe(observer);
        calculate();
    }

    @Override
    public void release() {
        observableContent.release(observer);
        callback = null;
    }

    private void calculate() {
        final DataManager.Callback<Listener> current = callback;
        if (current == null) {
            return;
        }
        accessor.access(holder -> {
            List<MailBoxFolder> folders = dataManager.getFolders(holder);
            final int unreadCount = dataManager.countUnreadInFolders(folders);
            current.handle(listener -> listener.onCounterCalculated(unreadCount));
        });
    }
}
