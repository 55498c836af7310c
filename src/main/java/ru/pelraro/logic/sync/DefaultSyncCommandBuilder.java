/*
 * Application-wide SyncCommandBuilder that also registers periodic background sync for each
 * account of the app's account type. getInstance replaces the cached instance whenever the
 * application context differs. scheduleSync turns on automatic sync and adds a periodic sync under
 * SYNC_AUTHORITY for each account. FiltersAccessorWrapper is a separate holder for the filter
 * accessor.
 */
package ru.pelraro.logic.sync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.logic.pushfilters.FilterAccessor;

/**
 * The app's sync command builder; it also has every account synced in the background.
 */
public class DefaultSyncCommandBuilder extends SyncCommandBuilder {

    public static final String SYNC_AUTHORITY = "com.my.mailbox.offline";
    /**
     * 900 seconds, the unit addPeriodicSync expects; the platform may run the sync later than
     * this.
     */
    public static final long SYNC_PERIOD_SECONDS = 15 * 60;
    private static DefaultSyncCommandBuilder instance;

    private DefaultSyncCommandBuilder(Context context) {
        super(context);
    }

    public static synchronized DefaultSyncCommandBuilder getInstance(Context context) {
        // one per application: a new application (a new start under test) gets its own
        if (instance == null || instance.getContext() != context.getApplicationContext()) {
            instance = new DefaultSyncCommandBuilder(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Turns on the periodic background sync of every account.
     */
    public void scheduleSync() {
        for (Account account : Authenticator.getAccountManager(getContext()).getAccountsByType("com.my.mail")) {
            ContentResolver.setSyncAutomatically(account, SYNC_AUTHORITY, true);
            // Calling this again for the same account, authority and extras updates the period
            // instead of adding a second schedule, so scheduleSync can be run repeatedly.
            ContentResolver.addPeriodicSync(account, SYNC_AUTHORITY, Bundle.EMPTY, SYNC_PERIOD_SECONDS);
        }
    }

    /**
     * Keeps the push filters last loaded, for the syncs that follow.
     */
    public static class FiltersAccessorWrapper {
        /**
         * Volatile so a sync thread sees an accessor set on another thread. Before any set,
         * getAccessor returns a default-constructed accessor rather than null.
         */
        private volatile FilterAccessor accessor = new FilterAccessor();

        public void setAccessor(FilterAccessor accessor) {
            this.accessor = accessor;
        }

        public FilterAccessor getAccessor() {
            return accessor;
        }
    }
}
