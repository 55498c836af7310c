/*
 * Keeps helper records in memory per login, each as a SparseArray keyed by helper ID, and
 * remembers which logins have had a full set loaded. Public methods lock on the holder, and the
 * private helpers are called only from inside them. getHelper uses the loaded set to tell "not
 * fetched yet" (null) from "fetched, but this helper has no record" (an empty helper).
 */
package ru.pelraro.logic.helpers;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Thread safe storage for helpers configuration
 */
public class HelpersHolder {
    private final Map<String, SparseArray<Helper>> helpersByLogin;
    private final Set<String> loadedLogins;

    public HelpersHolder(Map<String, SparseArray<Helper>> userHelpers) {
        helpersByLogin = userHelpers;
        loadedLogins = new HashSet<>();
    }

    private SparseArray<Helper> getOrCreateHelpers(String login) {
        SparseArray<Helper> helpers = helpersByLogin.get(login);
        if (helpers == null) {
            helpers = new SparseArray<>();
            helpersByLogin.put(login, helpers);
        }
        return helpers;
    }

    @Nullable
    private Helper findHelper(String login, int id) {
        SparseArray<Helper> helpers = helpersByLogin.get(login);
        if (helpers != null) {
            return helpers.get(id);
        }
        return null;
    }

    private Helper applyTransaction(Helper helper, HelperUpdateTransaction transaction) {
        if (helper == null) {
            helper = createEmptyHelper();
        }
        // The seen time is always reset to now. State is kept unless the transaction sets it, and
        // each counter rises by at most one. For example, old (false, t, 2, 1) with a show
        // increment and state true becomes (true, now, 3, 1).
        boolean state = transaction.hasState() ? transaction.getState() : helper.getState();
        long seenTime = System.currentTimeMillis();
        int showCounter = helper.getShowCount();
        if (transaction.shouldIncrementShowCount()) {
            showCounter++;
        }
        int dismissCounter = helper.getCloseCount();
        if (transaction.shouldIncrementCloseCount()) {
            dismissCounter++;
        }
        return new Helper(state, seenTime, showCounter, dismissCounter);
    }

    @Nullable
    public synchronized Helper getHelper(String login, int helperId) {
        Helper helper = findHelper(login, helperId);
        if (helper == null && isLoaded(login)) {
            return createEmptyHelper();
        }
        return helper;
    }

    public synchronized void putHelpers(String login, SparseArray<Helper> helpers) {
        // Only this method marks a login as loaded; putHelper and updateHelper add records without
        // doing so. The login's whole array is replaced.
        loadedLogins.add(login);
        helpersByLogin.put(login, helpers);
    }

    public synchronized void putHelper(String login, int helperId, Helper helper) {
        SparseArray<Helper> helpers = getOrCreateHelpers(login);
        helpers.put(helperId, helper);
    }

    public synchronized Helper updateHelper(String login, HelperUpdateTransaction transaction) {
        SparseArray<Helper> forLogin = getOrCreateHelpers(login);
        Helper oldHelper = forLogin.get(transaction.getHelperId());
        Helper newHelper = applyTransaction(oldHelper, transaction);
        forLogin.put(transaction.getHelperId(), newHelper);
        return newHelper;
    }

    private Helper createEmptyHelper() {
        return new Helper(false, 0, 0, 0);
    }

    private boolean isLoaded(String login) {
        return loadedLogins.contains(login);
    }

    public synchronized Map<String, SparseArray<Helper>> getAllHelpers() {
        // Returns the live map itself, so later changes to the holder are visible through it.
        return helpersByLogin;
    }
}
