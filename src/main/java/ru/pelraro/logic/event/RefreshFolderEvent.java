/*
 * Refreshes one folder through an entity repository and then makes it the selected folder in the
 * owning activity. The repository is chosen per login: the legacy one when the entity repository
 * feature is off, the current one otherwise. The listener selects the folder on both success and
 * error, so the selection does not depend on the result.
 */
package ru.pelraro.logic.event;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.HeaderEventError;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.repository.MailEntityRepository;
import ru.pelraro.logic.repository.MailEntityRepositoryFactory;
import ru.pelraro.ui.AccessFragment;
import ru.pelraro.ui.BaseMailActivity;

public class RefreshFolderEvent extends FragmentAccessEvent<AccessFragment, DataManager.HeaderEventListener> {

    private static final long serialVersionUID = 5620501164534738590L;

    /**
     * Its id is used for the load, and the same object is passed to setSelectedFolder.
     */
    private final MailBoxFolder mFolder;

    public RefreshFolderEvent(AccessFragment fragment, MailBoxFolder folder) {
        super(fragment);
        this.mFolder = folder;
    }

    @NonNull
    private MailEntityRepository<Long, ?> getRepository(CommonDataManager dataManager) {
        MailEntityRepositoryFactory entityRepositoryFactory = dataManager.getEntityRepositoryFactory();
        if (isFeatureDisabled(dataManager)) {
            return entityRepositoryFactory.getLegacyRepository();
        } else {
            return entityRepositoryFactory.getCurrentRepository();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void access(AccessCallBackHolder callbackHolder) throws AccessibilityException {
        MailEntityRepository<Long, ?> repository = getRepository(getDataManagerOrThrow());
        // The load is marked as a background request, and this event is passed so that results
        // come back to it.
        repository.load(callbackHolder, mFolder.getId(), RequestInitiator.BACKGROUND, 0, this);
    }

    @Override
    @NonNull
    protected DataManager.HeaderEventListener getCallHandler(@NonNull final AccessFragment fragment) {
        // Both callbacks only select the folder; the new count and the error details are not used.
        return new DataManager.HeaderEventListener() {
            private void selectFolder() {
                BaseMailActivity baseMailActivity = fragment.getBaseActivity();
                // The activity can be null, for example once the fragment is detached, and then
                // nothing is selected.
                if (baseMailActivity != null) {
                    baseMailActivity.setSelectedFolder(mFolder);
                }
            }

            @Override
            public void onNewCountLoaded(long newEventsCount) {
                selectFolder();
            }

            @Override
            public void onError(HeaderEventError errorCode, boolean isTokenCleared) {
                selectFolder();
            }
        };
    }

    private boolean isFeatureDisabled(CommonDataManager dataManager) {
        // The flag is read for the current login, with the application context passed in a
        // one-element array.
        return !dataManager.isFeatureEnabledForLogin(dataManager.getCurrentLogin(), MailFeature.ENTITY_REPOSITORY, new Context[]{getAppContext()});
    }
}
