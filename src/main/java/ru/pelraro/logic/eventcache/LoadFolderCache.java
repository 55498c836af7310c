/*
 * Caches the folder list of a folder load for one listener type. Loads pass through wrapListener,
 * which updates a single CacheField, so the wrapped listener hears only lists that differ from the
 * last one. notifyCached replays the stored list and clear empties it.
 */
package ru.pelraro.logic.eventcache;

import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.eventcache.descriptor.FolderDescriptor;
import ru.pelraro.logic.eventcache.descriptor.ListFieldDescriptor;
import ru.pelraro.logic.usecase.LoadFoldersUseCase;
import ru.pelraro.util.log.Log;

public class LoadFolderCache implements EventDataCache<LoadFoldersUseCase.Listener> {

    /**
     * Lists are compared element by element through FolderDescriptor, and onFoldersLoaded delivers
     * a changed list.
     */
    private final CacheField<List<MailBoxFolder>, LoadFoldersUseCase.Listener> folders =
            new CacheField<>("folders",
                    new ListFieldDescriptor<>(new FolderDescriptor()),
                    LoadFoldersUseCase.Listener::onFoldersLoaded
            );

    private void updateFolders(Log log, LoadFoldersUseCase.Listener listener, List<MailBoxFolder> mailBoxFolders) {
        folders.update(log, listener, mailBoxFolders);
    }

    @Override
    public void clear(Log log) {
        folders.clear(log);
    }

    @Override
    public LoadFoldersUseCase.Listener wrapListener(final Log log, final LoadFoldersUseCase.Listener listener) {
        // The lambda parameter shadows the field; updateFolders still updates the field, passing
        // the list it received.
        return folders -> updateFolders(log, listener, folders);
    }

    @Override
    public void notifyCached(Log log, LoadFoldersUseCase.Listener listener) {
        folders.notifyCached(log, listener);
    }
}
