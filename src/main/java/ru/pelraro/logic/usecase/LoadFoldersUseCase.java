/*
 * Observes the folder content type. At start and on each change, it reads the folder list through
 * the accessor's holder and passes it to the listener.
 */
package ru.pelraro.logic.usecase;

import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.data.dao.ObservableContent;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.UseCaseAccessor;

/**
 * Loads the folders of the current account (the given owner's, without virtual folders when only
 * real ones are asked for) and loads them again whenever folders change.
 */
public class LoadFoldersUseCase extends ObservingUseCase<LoadFoldersUseCase.Listener> {

    public interface Listener {
        void onFoldersLoaded(List<MailBoxFolder> folders);
    }

    private final DataManager dataManager;
    private final boolean isRealFolderOnly;
    /**
     * Goes to getFolders as its second argument and may be null.
     */
    private final String contextFolder;

    public LoadFoldersUseCase(DataManager dataManager, ObservableContent observableContent, UseCaseAccessor accessor,
                              boolean isRealFolderOnly, @Nullable String contextFolder) {
        super(observableContent, accessor, "folder");
        this.dataManager = dataManager;
        this.isRealFolderOnly = isRealFolderOnly;
        this.contextFolder = contextFolder;
    }

    @Override
    protected void load(UseCaseAccessor accessor, DataManager.Callback<Listener> current) {
        accessor.access(holder -> {
            // The third argument is the inverse of isRealFolderOnly, so virtual folders are
            // included unless only real ones were asked for; the fourth is always true here.
            final List<MailBoxFolder> folders = dataManager.getFolders(holder, contextFolder, !isRealFolderOnly, true);
            current.handle(listener -> listener.onFoldersLoaded(folders));
        });
    }
}
