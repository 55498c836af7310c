/*
 * Implements the host side that CompositeAccessProcessor calls while it resolves refused accesses.
 * Answers about login state, resumed state and fragments come from the activity and the data
 * manager. Permission requests and folder changes are forwarded to the BaseErrorResolver.
 * AccessPresenter sets the resumed flag and uses visitFragments to requeue fragment events after
 * recreation.
 */
package ru.pelraro.ui.base;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.AccessStateVisitorAcceptor;
import ru.pelraro.logic.content.AuthAccessProcessor;
import ru.pelraro.logic.content.CompositeAccessProcessor;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.InteractorAccessor;
import ru.pelraro.util.log.Log;

/**
 * The activity side of the access processors: what they ask of the screen while they resolve a
 * refused access.
 */
public class BaseViewImpl implements CompositeAccessProcessor.HostComposition {

    private static final Log LOG = Log.getLog(BaseViewImpl.class);

    private final FragmentActivity activity;
    private final CompositeAccessProcessor processor;
    private final CommonDataManager dataManager;
    private final BaseErrorResolver errorResolver;
    /**
     * Written by AccessPresenter on resume and pause; false until the first resume.
     */
    private boolean resumed;

    public BaseViewImpl(FragmentActivity activity, CompositeAccessProcessor processor, CommonDataManager dataManager,
                        BaseErrorResolver errorResolver) {
        this.activity = activity;
        this.processor = processor;
        this.dataManager = dataManager;
        this.errorResolver = errorResolver;
    }

    CommonDataManager getDataManager() {
        return dataManager;
    }

    void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    /**
     * Lets every fragment of the screen hand its access events to the visitor.
     */
    void visitFragments(AccessStateVisitorAcceptor.Visitor visitor) {
        // getFragments lists only fragments added to this activity's manager, so child fragments
        // are not in the list.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccessStateVisitorAcceptor) {
                ((AccessStateVisitorAcceptor) fragment).acceptVisitor(visitor);
            }
        }
    }

    public Fragment findFragmentByTag(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    public boolean hasActiveView() {
        // Requires both a resume and an activity that is not finishing, so a resumed but finishing
        // activity counts as inactive.
        return resumed && !activity.isFinishing();
    }

    public boolean isActivityAccessible(Activity other) {
        // Compares by identity, so another instance, even of the same activity class, is never
        // accessible.
        return other == activity && !activity.isFinishing() && !activity.isDestroyed();
    }

    public void attachFragment(@NonNull Fragment fragment, String tag) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Skipped when the fragment is already added, so repeated calls never add it twice.
        // commitAllowingStateLoss lets the transaction run after the state is saved, but the
        // transaction is lost if the activity is then recreated.
        if (!fragment.isAdded()) {
            fragmentManager.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean isLoggedIn() {
        // Logged in means at least one stored profile.
        return !dataManager.getProfiles().isEmpty();
    }

    /**
     * The user is at the sign-in dialog, which ends the authorization itself.
     */
    @Override
    public boolean isAuthorizing() {
        return findFragmentByTag("SignIn") != null;
    }

    /**
     * No part of the app observes logouts.
     */
    @Override
    public Collection<AuthAccessProcessor.LogoutObserver> getLogoutObservers() {
        return Collections.emptyList();
    }

    @Override
    public AccountManagerWrapper getAccountManager() {
        // Looked up on each call rather than kept.
        return Authenticator.getAccountManager(activity);
    }

    @NonNull
    @Override
    public FragmentActivity getActivity() {
        return activity;
    }

    @Override
    public void showVitalPermissions(List<Permission> permissions) {
        errorResolver.showVitalPermissions(permissions);
    }

    @Override
    public boolean isActivityResumed() {
        return resumed;
    }

    /**
     * The app has no folder password screen: the folder stays locked and its accesses are
     * cancelled.
     */
    @Override
    public void showFolderLogin(MailBoxFolder folder, @Nullable InteractorAccessor interactorAccessor) {
        LOG.w("Folder " + folder.getId() + " is password protected");
        processor.onFolderLoginCancelled(folder);
    }

    /**
     * A folder that no longer resolves is replaced by the inbox.
     */
    @Override
    public void onFolderNotResolved(long unresolvedFolderId) {
        LOG.w("Folder " + unresolvedFolderId + " cannot be resolved, back to the inbox");
        // The stored folder id is reset before the activity hears, so it reads the inbox when it
        // reacts to the null folder.
        dataManager.setFolderId(MailBoxFolder.FOLDER_ID_INBOX);
        errorResolver.onFolderChanged(null);
    }
}
