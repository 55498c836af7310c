/*
 * Gathers the checks a request runs before it starts: data manager readiness, sign-in, folder
 * access and permissions. Each check is delegated to a fresh DataManagerAccess, AuthAccess,
 * FolderAccess or PermissionAccess built from the shared fields. Checks chain because each returns
 * this, and a chain stops at the first check that throws. Several methods are aliases that only
 * call another. getChecker and its aliases wrap the data manager check plus the auth check in a
 * lambda, which runs only when check() is called.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.AuthAccess;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.DataManagerAccess;
import ru.pelraro.logic.content.FolderAccess;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.PermissionAccess;

/**
 * Runs the access checks a request needs before it starts; each check throws when access is
 * refused and otherwise returns this checker for the next one.
 */
public class MailboxAccessChecker {

    /**
     * The data manager is ready and the account signed in.
     */
    public interface Checker {
        void check() throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;
    }

    private final Context context;
    private final MailboxContext mailboxContext;
    private final DataManager dataManager;

    public MailboxAccessChecker(Context context, MailboxContext mailboxContext, DataManager dataManager) {
        this.context = context;
        this.mailboxContext = mailboxContext;
        this.dataManager = dataManager;
    }

    public MailboxAccessChecker checkDataManager() throws DataManagerAccess.DataManagerNotReadyException {
        getDataManagerAccess().check();
        return this;
    }

    /**
     * Alias of checkDataManager; checkAuthorized and checkFolderAccess are aliases in the same
     * way.
     */
    public MailboxAccessChecker checkDataManagerReady() throws DataManagerAccess.DataManagerNotReadyException {
        return checkDataManager();
    }

    public MailboxAccessChecker checkAuth() throws AuthAccess.AuthAccessException {
        new AuthAccess(context, mailboxContext).check();
        return this;
    }

    public MailboxAccessChecker checkAuthorized() throws AuthAccess.AuthAccessException {
        return checkAuth();
    }

    public MailboxAccessChecker checkFolder(MailBoxFolder folder) throws FolderAccess.FolderAccessException {
        new FolderAccess(folder).check();
        return this;
    }

    public MailboxAccessChecker checkFolderAccess(MailBoxFolder folder) throws FolderAccess.FolderAccessException {
        return checkFolder(folder);
    }

    public MailboxAccessChecker checkPermission(Permission permission) throws PermissionAccess.PermissionException {
        // Goes through the varargs form with a one-element array, then returns this for chaining,
        // which checkPermissions itself does not do.
        checkPermissions(permission);
        return this;
    }

    public void checkPermissions(Permission... permissions) throws PermissionAccess.PermissionException {
        new PermissionAccess(context, permissions).check();
    }

    /**
     * Builds a new access object on every call, so nothing is cached between checks.
     */
    public DataManagerAccess getDataManagerAccess() {
        return new DataManagerAccess(dataManager);
    }

    public Checker getChecker() {
        // The data manager check runs first, so a manager that is not ready throws
        // DataManagerNotReadyException before sign-in is looked at.
        return () -> checkDataManager().checkAuth();
    }

    /**
     * requireAuth, withAuthCheck and withInitCheck all return the same combined check, not an
     * auth-only or init-only one.
     */
    public Checker requireAuth() {
        return getChecker();
    }

    public Checker withAuthCheck() {
        return getChecker();
    }

    public Checker withInitCheck() {
        return getChecker();
    }
}
