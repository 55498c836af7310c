/*
 * Pushes the folder the current list shows into that list's adapter. update does nothing until
 * setController has been given a controller. It also returns early when the folder configuration
 * is off, when the container is not a Long folder id, or when the folder cache has no folder with
 * that id. The folder is looked up in the data manager's cache on every call.
 */
package ru.pelraro.ui.quickactions.folders;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import ru.pelraro.config.Configuration;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.folders.BaseMessagesController;
import ru.pelraro.march.viewmodel.ViewModelObtainer;

/**
 * Keeps the list's quick actions in step with the folder the list shows: each update hands the
 * controller's adapter that folder, whose grants decide which actions a row offers.
 */
public class FoldersWatcher {
    private final Configuration.FolderConfiguration configuration;
    /**
     * Null until set, and it can be set back to null; update then returns at once.
     */
    @Nullable
    private BaseMessagesController<?> controller;

    public FoldersWatcher(ViewModelObtainer obtainer, Configuration.FolderConfiguration configuration,
                          ViewModelProvider.Factory factory) {
        this.configuration = configuration;
    }

    public void setController(@Nullable BaseMessagesController<?> controller) {
        this.controller = controller;
    }

    public void update() {
        if (controller == null || !configuration.isEnabled() || !(controller.getContainer() instanceof Long)) {
            return;
        }
        MailBoxFolder folder = CommonDataManager.getInstance(controller.getContext()).getMailCache()
                .getFolderCache().getFolder((Long) controller.getContainer());
        if (folder != null) {
            controller.getAdapter().onFolderChanged(folder);
        }
    }
}
