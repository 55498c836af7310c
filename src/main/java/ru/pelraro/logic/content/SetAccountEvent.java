/*
 * Access event that makes the account of a login current and tells the activity when access is
 * granted. When access is refused, onAuthAccessDenied stores the refused profile, pauses the
 * activity and opens the sign-in dialog. The dialog's buttons then resume access, drop that
 * account or cancel. The stored profile is what links the denial to the later button calls.
 */
package ru.pelraro.logic.content;

import androidx.fragment.app.FragmentActivity;

import java.util.Collections;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.impl.BaseMailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * Makes an account the current one. When the account needs to sign in again the screen shows the
 * sign-in dialog, and the dialog's answer comes back through the button methods.
 */
public class SetAccountEvent<T extends FragmentActivity & AuthDialogInvoker & AccessibilityErrorDelegateProvider>
        extends AuthAccessEvent<T> {

    private static final long serialVersionUID = 1L;

    private final String login;
    /**
     * Set only by onAuthAccessDenied and kept for the dialog's buttons; it stays null until a
     * denial comes, so disconnect does nothing before one.
     */
    private MailboxProfile deniedProfile;

    public SetAccountEvent(T activity, String login) {
        super(activity);
        this.login = login;
    }

    /**
     * A missing activity or an unknown login throws AccessibilityException before the current
     * account changes. Otherwise the profile is made current, checkAccess runs after that, and the
     * activity is granted access.
     */
    @Override
    public void access(AccessCallBackHolder callBackHolder) throws AccessibilityException {
        T activity = getActivity();
        if (activity == null) {
            throw new AccessibilityException("No activity for account " + login);
        }
        CommonDataManager dataManager = CommonDataManager.getInstance(activity);
        MailboxProfile profile = dataManager.getProfile(login);
        if (profile == null) {
            throw new AccessibilityException("No account " + login);
        }
        dataManager.setAccountProfile(profile);
        dataManager.checkAccess();
        activity.onAccessGranted();
    }

    @Override
    public void onAuthAccessDenied(AccessCallBack callback, MailboxProfile profile) {
        T activity = getActivity();
        // The profile is stored even when no activity is attached, so a later button call can
        // still use it.
        deniedProfile = profile;
        if (activity != null) {
            activity.pauseAccess();
            activity.showSignInDialog(profile);
        }
    }

    /**
     * The account signs in again through the account manager; the event is told the outcome.
     */
    public void onSignInButtonClick() {
        T activity = getActivity();
        if (activity != null) {
            activity.onAccessGranted();
            // Passes this event and the stored profile to the activity's error delegate, after
            // access has been granted on the activity.
            activity.getAccessibilityErrorDelegate().onAuthAccessDenied(this, deniedProfile);
        }
    }

    /**
     * The account is given up: the screen goes on with the accounts that remain.
     */
    public void onDisconnectButtonClick() {
        T activity = getActivity();
        if (activity != null && deniedProfile != null) {
            // Removes only the refused account; onAccessGranted is given as the removal's
            // callback.
            CommonDataManager.getInstance(activity).removeAccounts(
                    Collections.<MailboxContext>singletonList(new BaseMailboxContext(deniedProfile)), activity::onAccessGranted);
        }
    }

    public void onCancelButtonClick() {
        T activity = getActivity();
        if (activity != null) {
            activity.onNoOp();
        }
    }

    /**
     * Called when access succeeds; access is granted only when an activity is attached.
     */
    @Override
    public void onAccessed() {
        T activity = getActivity();
        if (activity != null) {
            activity.onAccessGranted();
        }
    }
}
