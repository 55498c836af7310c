/*
 * All collaborators are injected through the constructor, but getFolder uses only the data
 * manager's current mailbox context and the folders cache. The cache lookup it picks depends on
 * whether a profile is set.
 */
package ru.pelraro.logic.content.impl;

import android.app.Application;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cache.FoldersCache;
import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.VirtualFoldersContainer;

/**
 * The folders of the current account: virtual folders by their fixed ids, the others from the
 * folders cache.
 */
public class FoldersRepositoryImpl implements FoldersRepository {

    private final DataManager dataManager;
    private final ResourceObservable resourceObservable;
    private final Application application;
    private final RequestArbiter requestArbiter;
    private final MailboxAccessChecker accessChecker;
    private final ConfigurationRepository configurationRepository;
    private final FoldersCache foldersCache;
    private final MailAppAnalytics analytics;

    public FoldersRepositoryImpl(DataManager dataManager, ResourceObservable resourceObservable, Application application,
                                 RequestArbiter requestArbiter, MailboxAccessChecker accessChecker,
                                 ConfigurationRepository configurationRepository, FoldersCache foldersCache,
                                 MailAppAnalytics analytics) {
        this.dataManager = dataManager;
        this.resourceObservable = resourceObservable;
        this.application = application;
        this.requestArbiter = requestArbiter;
        this.accessChecker = accessChecker;
        this.configurationRepository = configurationRepository;
        this.foldersCache = foldersCache;
        this.analytics = analytics;
    }

    @Override
    public MailBoxFolder getFolder(AccessCallBackHolder holder, long folderId) {
        // Checked first, so a virtual id never reaches the cache and needs no account.
        if (VirtualFoldersContainer.isVirtualFolder(folderId)) {
            return VirtualFoldersContainer.getVirtualFolder(folderId);
        }
        // Read on every call, so an account switch takes effect on the next lookup.
        MailboxProfile profile = dataManager.getMailboxContext().getProfile();
        // With no profile the cache is asked by id alone; otherwise findFolder narrows the lookup
        // by the profile's login.
        return profile == null ? foldersCache.getFolder(folderId) : foldersCache.findFolder(folderId, profile.getLogin());
    }
}
