package ru.pelraro.logic.content;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * The account the app is working with at the moment, and the folder open in it.
 */
public interface MailboxContext {

    MailboxProfile getProfile();

    MailboxProfile getMailboxProfile();

    long getFolderId();

    void setFolderId(long folderId);

    /**
     * Whether the account's background work has to start over (set when the account changes).
     */
    boolean needsReset();

    void reset();

    <P> boolean isFeatureEnabled(MailFeature<P> feature, P... params);
}
