/*
 * Value object filled from its Builder: the profile id goes to the Builder's constructor, the
 * other fields are optional and stay null unless set, and updateNotifications starts out true. The
 * nullable getters mark the optional fields.
 */
package ru.pelraro.util.push;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Which notifications of an account to clear: some messages, a thread, a folder, or all of them.
 */
public class ClearNotificationParams {

    private final String profileId;
    private final List<String> messageIds;
    private final String threadId;
    private final Long folderId;
    private final boolean updateNotifications;

    /**
     * Copies the builder's fields; the message id list is kept by reference, so later changes to
     * that list show through.
     */
    private ClearNotificationParams(Builder builder) {
        profileId = builder.profileId;
        messageIds = builder.messageIds;
        threadId = builder.threadId;
        folderId = builder.folderId;
        updateNotifications = builder.updateNotifications;
    }

    public String getProfileId() {
        return profileId;
    }

    @Nullable
    public List<String> getMessageIds() {
        return messageIds;
    }

    @Nullable
    public String getThreadId() {
        return threadId;
    }

    @Nullable
    public Long getFolderId() {
        return folderId;
    }

    public boolean shouldUpdateNotifications() {
        return updateNotifications;
    }

    public static class Builder {
        private final String profileId;
        private List<String> messageIds;
        private String threadId;
        private Long folderId;
        /**
         * Starts true, so shouldUpdateNotifications returns true unless something changes it.
         */
        private boolean updateNotifications = true;

        public Builder(String profileId) {
            this.profileId = profileId;
        }

        public Builder setMessageIds(List<String> messageIds) {
            this.messageIds = messageIds;
            // Returns this so calls chain, as in new Builder(account).setMessageIds(ids).build().
            return this;
        }

        public ClearNotificationParams build() {
            return new ClearNotificationParams(this);
        }
    }
}
