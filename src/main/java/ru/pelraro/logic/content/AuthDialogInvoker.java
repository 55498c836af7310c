/*
 * The screen side of an account event. showSignInDialog receives the profile to sign in, and
 * hasPendingAccess reports whether accesses are currently held.
 */
package ru.pelraro.logic.content;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * The screen an account event asks to sign in again: it shows the sign-in dialog and holds or
 * resumes its other accesses meanwhile.
 */
public interface AuthDialogInvoker {

    void showSignInDialog(MailboxProfile profile);

    boolean hasPendingAccess();

    void pauseAccess();

    void onAccessGranted();

    /**
     * The account event ended with nothing to do.
     */
    void onNoOp();
}
