/*
 * Mutable holder of the current profile and folder id, plus fixed strategy objects shared by every
 * instance. A copy from toMailboxContext takes the profile and folder id as they are now, but
 * routes needsReset and reset to the instance it came from. So a command holding a copy can clear
 * the flag that a profile switch on the original raised. Feature checks pass the current profile
 * to the feature.
 */
package ru.pelraro.logic.content.impl;

import android.accounts.Account;
import android.content.Context;

import androidx.annotation.Nullable;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.cmd.FoldersLoader;
import ru.pelraro.logic.cmd.SwitchTransportCleanupCommand;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.sync.SyncCommandBuilder;

/**
 * The account and folder the data manager works in. The data manager keeps one and switches its
 * profile; commands get a copy (toMailboxContext) that later switches leave alone.
 */
public class BaseMailboxContext implements MailboxContext {

    // The changes made on the device go to the server; the account's folders come in; a gone
    // account's mail rows are dropped.
    private static final SyncStrategy SYNC_STRATEGY = (context, mailboxContext) ->
            SyncCommandBuilder.from(context).buildSyncLocalChanges(mailboxContext);
    /**
     * Constructor references shared by every instance.
     */
    private static final Provider PROVIDER = FoldersLoader::new;
    private static final CommandFactory COMMAND_FACTORY = SwitchTransportCleanupCommand::new;

    @Nullable
    private MailboxProfile profile;
    private long folderId;
    private boolean needsReset;
    // A copy answers needsReset and reset for the context it was taken from.
    private final BaseMailboxContext origin;

    public BaseMailboxContext(@Nullable MailboxProfile profile) {
        this.profile = profile;
        // An original context is its own origin, so needsReset and reset act on itself.
        this.origin = this;
    }

    private BaseMailboxContext(BaseMailboxContext origin) {
        // The profile object itself is shared, not duplicated, so applyTheme through either
        // instance changes it for both.
        this.profile = origin.profile;
        this.folderId = origin.folderId;
        this.origin = origin;
    }

    /**
     * An account takes part while the account manager holds it and has not marked it
     * unauthorized.
     */
    public static boolean isAccountEnabled(Context context, String account) {
        // A null account name is never enabled.
        if (account == null) {
            return false;
        }
        AccountManagerWrapper accountManager = Authenticator.getAccountManager(context);
        return !MailboxProfile.isAccountDeleted(accountManager, account)
                && !MailboxProfile.isUnauthorized(account, accountManager);
    }

    @Override
    @Nullable
    public MailboxProfile getProfile() {
        return profile;
    }

    @Override
    @Nullable
    public MailboxProfile getMailboxProfile() {
        return profile;
    }

    /**
     * Another account starts in its first folder and is due a reset of its background work.
     */
    public void setProfile(@Nullable MailboxProfile profile) {
        // Null-safe comparison: going from null to null or to an equal profile keeps the folder
        // and the flag. Any other change, including to or from null, sets the folder to 0 and
        // raises needsReset.
        if (this.profile == null ? profile != null : !this.profile.equals(profile)) {
            folderId = 0;
            needsReset = true;
        }
        this.profile = profile;
    }

    @Override
    public long getFolderId() {
        return folderId;
    }

    @Override
    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public void updateFolderId(long folderId) {
        // Same as setFolderId; the profile is not checked.
        setFolderId(folderId);
    }

    @Override
    public boolean needsReset() {
        // Always read from the origin, so a copy reports the original's flag.
        return origin.needsReset;
    }

    @Override
    public void reset() {
        // Clearing goes to the origin, so reset on a copy clears the flag for the original too.
        origin.needsReset = false;
    }

    @Override
    public <P> boolean isFeatureEnabled(MailFeature<P> feature, P... params) {
        // Passes the current profile, which may be null, to the feature.
        return feature.isEnabled(profile, params);
    }

    @Override
    public SyncStrategy getSyncStrategy() {
        return SYNC_STRATEGY;
    }

    @Override
    public Provider getProvider() {
        return PROVIDER;
    }

    @Override
    public CommandFactory getCommandFactory() {
        return COMMAND_FACTORY;
    }

    public void applyTheme(String theme) {
        // Without a profile the theme is dropped.
        if (profile != null) {
            profile.setTheme(theme);
        }
    }

    public MailboxContext toMailboxContext() {
        return new BaseMailboxContext(this);
    }
}
