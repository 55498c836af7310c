/*
 * Only one kind is shown, AuthAccessDenied, which carries the profile that failed or null when
 * there was none. DataManager.getMailboxContextResult returns it as the error side of a Result.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * Why an access was refused, as a value rather than an exception.
 */
public abstract class AccessError {

    public static class AuthAccessDenied extends AccessError {

        @Nullable
        private final MailboxProfile profile;

        public AuthAccessDenied(@Nullable MailboxProfile profile) {
            this.profile = profile;
        }

        @Nullable
        public MailboxProfile getProfile() {
            return profile;
        }
    }
}
