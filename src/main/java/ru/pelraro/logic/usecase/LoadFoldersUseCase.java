package ru.pelraro.logic.usecase;

import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.data.dao.ContentObserver;
import ru.pelraro.data.dao.MailUriMapper;
import ru.pelraro.data.dao.ObservableContent;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.UseCaseAccessor;

/**
 * Loads the folders of the current account (the given owner's, without virtual folders when only
 * real ones are asked for) and loads them again whenever folders change.
 */
public class LoadFoldersUseCase implements UseCase<LoadFoldersUseCase.Listener> {

    public interface Listener {
        void onFoldersLoaded(List<MailBoxFolder> folders);
    }

    private final DataManager dataManager;
    private final ObservableContent observableContent;
    private final UseCaseAccessor accessor;
    private final boolean isRealFolderOnly;
    private final String contextFolder;
    private final ContentObserver observer = new ContentObserver(MailUriMapper.CONTENT_TYPE + "folder") {
        @Override
        public void onChanged() {
            load();
        }
    };
    private DataManager.Callback<Listener> callback;

    public LoadFoldersUseCase(DataManager dataManager, ObservableContent observableContent, UseCaseAccessor accessor,
                              boolean isRealFolderOnly, @Nullable String contextFolder) {
        this.dataManager = dataManager;
        this.observableContent = observableContent;
        this.accessor = accessor;
        this.isRealFolderOnly = isRealFolderOnly;
        this.contextFolder = contextFolder;
    }

    @Override
    public void start(DataManager.Callback<Listener> callback) {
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
        final DataManager.Callback<Listener> current = callback;
        if (current == null) {
            return;
        }
        accessor.access(holder -> {
            final List<MailBoxFolder> folders = dataManager.getFolders(holder, contextFolder, !isRealFolderOnly, true);
            current.handle(listener -> listener.onFoldersLoaded(folders));
        });
    }
}
