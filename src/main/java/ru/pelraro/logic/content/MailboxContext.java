package ru.pelraro.logic.content;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * The account the app is working with at the moment. Only the members the data layer calls are
 * here.
 */
public interface MailboxContext {

    MailboxProfile getProfile();

    default MailboxProfile getMailboxProfile() {
        return getProfile();
    }

    /**
     * The folder the context is at.
     */
    long getFolderId();

    boolean needsReset();

    void reset();

    @SuppressWarnings("unchecked")
    default <P> boolean isFeatureEnabled(MailFeature<P> feature, P... params) {
        return feature.isEnabled(getProfile(), params);
    }
}
