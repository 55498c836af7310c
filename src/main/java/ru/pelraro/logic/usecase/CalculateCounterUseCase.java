/*
 * An observing use case over the folder content type. At start and on each folder change, it reads
 * the account's folders through the accessor's holder, has CommonDataManager count their unread
 * mail, and hands that number to the listener.
 */
package ru.pelraro.logic.usecase;

import java.util.List;

import ru.pelraro.data.dao.ObservableContent;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.UseCaseAccessor;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * Counts the unread mail of the current account's folders, by the data manager's rule, and
 * counts again whenever folders change.
 */
public class CalculateCounterUseCase extends ObservingUseCase<CalculateCounterUseCase.Listener> {

    public interface Listener {
        void onCounterCalculated(int unreadCount);
    }

    private final CommonDataManager dataManager;

    public CalculateCounterUseCase(CommonDataManager dataManager, ObservableContent observableContent, UseCaseAccessor accessor) {
        super(observableContent, accessor, "folder");
        this.dataManager = dataManager;
    }

    @Override
    protected void load(UseCaseAccessor accessor, DataManager.Callback<Listener> current) {
        accessor.access(holder -> {
            List<MailBoxFolder> folders = dataManager.getFolders(holder);
            // The count is taken from the same list just read, inside the access block, so it
            // matches one snapshot of the folders.
            final int unreadCount = dataManager.countUnreadInFolders(folders);
            // Delivered through the callback captured when this load began, so a release during
            // the load does not stop this delivery here.
            current.handle(listener -> listener.onCounterCalculated(unreadCount));
        });
    }
}
