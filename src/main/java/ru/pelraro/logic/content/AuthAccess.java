/*
 * check reads the profile from the MailboxContext on every call, so it follows the context's
 * current account. It validates the profile against the Android account manager. A failure is
 * thrown as AuthAccessException, which extends AccessibilityException and so can travel through
 * ActionBuilder.performChecks and AccessEvent.access.
 */
package ru.pelraro.logic.content;

import android.content.Context;

import androidx.annotation.Nullable;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.entities.MailboxProfile;

/**
 * Passes when the context's account is signed in: it has a profile with a login that the
 * account manager does not mark unauthorized.
 */
public class AuthAccess {

    private final Context context;
    private final MailboxContext mailboxContext;

    public AuthAccess(Context context, MailboxContext mailboxContext) {
        this.context = context;
        this.mailboxContext = mailboxContext;
    }

    public void check() throws AuthAccessException {
        MailboxProfile profile = mailboxContext.getProfile();
        // A missing profile and an invalid profile both fail.
        if (profile == null || !profile.isValid(Authenticator.getAccountManager(context))) {
            // The exception carries the login only when a profile exists; otherwise the login is
            // null.
            throw new AuthAccessException(profile == null ? null : profile.getLogin());
        }
    }

    public static class AuthAccessException extends AccessibilityException {

        private static final long serialVersionUID = 1L;

        @Nullable
        private final String login;

        public AuthAccessException(@Nullable String login) {
            // String concatenation turns a null login into the text "null" in the message.
            super("Account is not authorized: " + login);
            this.login = login;
        }

        @Nullable
        public String getLogin() {
            return login;
        }
    }
}
