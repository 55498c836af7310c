/*
 * Describes the current account state that commands and screens share: the profile, the open
 * folder id and a reset flag. It also hands out pluggable parts: a sync strategy for background
 * work, a provider for setup commands, and a command factory for account removal and search
 * suggestions. Feature checks go through isFeatureEnabled, and isFeatureSupported only forwards to
 * it.
 */
package ru.pelraro.logic.content;

import android.content.Context;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.cmd.GetSearchSuggestionsCmd;
import ru.pelraro.mailbox.cmd.Command;

/**
 * The account the app is working with at the moment, and the folder open in it.
 */
public interface MailboxContext {

    MailboxProfile getProfile();

    MailboxProfile getMailboxProfile();

    long getFolderId();

    /**
     * The folder id is mutable shared state; MailboxContextUtil.getFolderState reads whatever
     * value was set last.
     */
    void setFolderId(long folderId);

    /**
     * Whether the account's background work has to start over (set when the account changes).
     */
    boolean needsReset();

    void reset();

    <P> boolean isFeatureEnabled(MailFeature<P> feature, P... params);

    SyncStrategy getSyncStrategy();

    Provider getProvider();

    CommandFactory getCommandFactory();

    /**
     * The work an account gets in the background once it becomes the current one.
     */
    interface SyncStrategy {
        Command<?, ?> createBackgroundCommand(Context context, MailboxContext mailboxContext);
    }

    /**
     * The command that sets the account up for use.
     */
    interface Provider {
        Command<?, ?> createCommand(Context context, MailboxContext mailboxContext);
    }

    interface CommandFactory {
        /**
         * The command that drops the account's mail data when the account goes.
         */
        Command<?, ?> createProfileCommand(Context context, MailboxProfile profile);

        /**
         * By default this builds a plain GetSearchSuggestionsCmd; an implementation may override
         * it to supply another command for the same query.
         */
        default GetSearchSuggestionsCmd createSearchSuggestionsCmd(Context context, MailboxContext mailboxContext, String query) {
            return new GetSearchSuggestionsCmd(context, mailboxContext, query);
        }
    }

    /**
     * Forwards to isFeatureEnabled with the same arguments, so both names give the same answer
     * unless an implementation overrides this method.
     */
    @SuppressWarnings("unchecked")
    default <P> boolean isFeatureSupported(MailFeature<P> feature, P... params) {
        return isFeatureEnabled(feature, params);
    }
}
