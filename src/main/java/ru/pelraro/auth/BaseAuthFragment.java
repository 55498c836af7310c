/*
 * Base login fragment that turns authentication messages from the host activity into overridable
 * hooks, which drive a progress dialog, error toasts and a success flag. Outgoing requests are
 * packed into a Bundle and sent as an AUTHENTICATE message through the callback taken from the
 * context in onAttach, so the host must implement AuthMessageCallback or the cast fails, and the
 * callback is null again after onDetach. Incoming messages reach onMessageHandle, where a visitor
 * picks the matching onAuth hook. The progress dialog is built lazily and reused, and onStop
 * dismisses it and marks the fragment stopped.
 */
package ru.pelraro.auth;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ru.pelraro.Authenticator.R;
import ru.pelraro.auth.request.ProgressStep;
import ru.pelraro.mailbox.cmd.ProgressObservable;
import ru.pelraro.registration.ui.CustomProgress;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "BaseAuthFragment")
public abstract class BaseAuthFragment extends Fragment implements AuthMessageCallback {
    private static final Log LOG = Log.getLog(LoginScreenFragment.class);
    private AuthMessageCallback authCallback;
    private CustomProgress progress;
    /**
     * True from onStop until the next onStart.
     */
    private boolean stopped = false;
    /**
     * Only onAuthSucceeded sets this to true; every other outcome hook, including onAuthStarted,
     * resets it to false.
     */
    private boolean authSucceeded = false;

    protected String getScreenName() {
        return "Login";
    }

    /**
     * Inner class, so each visit calls the hooks of the enclosing fragment and any subclass
     * overrides of them.
     */
    private class UIAuthVisitor extends BaseMessageVisitor {
        UIAuthVisitor() {
        }

        @Override
        public void visitAuthError(Message message) {
            int i;
            Bundle data = message.getData();

            // The error code becomes -1 both when the message has no bundle and when the bundle
            // lacks the key.
            if (data != null) {
                i = data.getInt("errorCode", -1);
            } else {
                i = -1;
            }
            onAuthError((String) message.getValue(), i);
        }

        @Override
        public void visitAuthFailed(Message message) {
            Bundle result = message.getData();
            // An additional code of 24 selects the app-password path; a missing bundle, or any
            // other value (absent reads as 0), gives the generic failure.
            if (result != null && result.getInt("error_code_additional", 0) == 24) {
                onAuthFailedPasswordsForApps();
                return;
            }
            onAuthFailed();
        }

        @Override
        public void visitAuthStarted(Message message) {
            // The message value is cast to ProgressObservable, so a value of another type throws
            // ClassCastException here.
            onAuthStarted((ProgressObservable<ProgressStep>) message.getValue());
        }

        @Override
        public void visitAuthSucceeded(Message message) {
            onAuthSucceeded(message.getData());
        }

        @Override
        public void visitAuthCancelled(Message message) {
            onAuthCancelled();
        }
    }

    /**
     * Rejects every login, whatever the arguments.
     */
    public static class DefaultLoginChecker implements LoginChecker {
        @Override
        public boolean checkLogin(Context context, String name, String passwd) {
            return false;
        }
    }

    public interface ErrorDisplay {
        void clearError();
    }

    public interface LoginChecker {
        boolean checkLogin(Context context, String login, String password);
    }

    protected void onAuthStarted(ProgressObservable<ProgressStep> progress) {
        this.authSucceeded = false;
        LOG.d("onAuthStarted()");
        showProgress(progress);
    }

    @Override
    public void onMessageHandle(Message msg) {
        msg.accept(new UIAuthVisitor());
    }

    protected void onAuthCancelled() {
        this.authSucceeded = false;
        LOG.d("onAuthCancelled()");
        dismissProgress();
    }

    /**
     * Empty hook, run when the user cancels the progress dialog; subclasses override it to react.
     */
    protected void onCancelled() {
    }

    private void onProgressCancelled(DialogInterface dialog) {
        LOG.d("Auth cancelled");
        onCancelled();
    }

    /**
     * A null message falls back to the string resource X0.
     */
    protected void onAuthError(String errorMessage, int errorCode) {
        this.authSucceeded = false;
        LOG.d("onAuthError()");
        dismissProgress();
        if (errorMessage != null) {
            showErrorToast(errorMessage);
        } else {
            showErrorToast(getResources().getString(R.string.X0));
        }
    }

    public void showDefaultAuthError() {
        showErrorToast(getResources().getString(R.string.M0));
    }

    protected void showErrorToast(String text) {
        hideErrorDisplay();
        showToast(text, true);
    }

    /**
     * Clears the error display but passes show=false, so the base showToast shows nothing; a
     * visible message needs an override.
     */
    protected void showErrorSilently(String text) {
        hideErrorDisplay();
        showToast(text, false);
    }

    protected void showToast(String text, boolean show) {
        if (show) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    protected void hideErrorDisplay() {
        // Runs only when the hosting activity implements ErrorDisplay.
        if (getActivity() instanceof ErrorDisplay) {
            ((ErrorDisplay) getActivity()).clearError();
        }
    }

    protected void onAuthFailed() {
        this.authSucceeded = false;
        LOG.d("onAuthFailed()");
        dismissProgress();
        showDefaultAuthError();
    }

    protected void onAuthFailedPasswordsForApps() {
        this.authSucceeded = false;
        LOG.d("onAuthFailedPasswordsForApps()");
        dismissProgress();
        showAppPasswordError();
    }

    protected void onAuthSucceeded(Bundle result) {
        this.authSucceeded = true;
        LOG.d("onAuthSucceeded()");
    }

    public void showAppPasswordError() {
        // S0 is used as a format string with the D0 text as its argument, then shown through the
        // silent path.
        showErrorSilently(getResources().getString(R.string.S0, getResources().getString(R.string.D0)));
    }

    protected void showProgress(ProgressObservable<ProgressStep> progressObservable) {
        CustomProgress progress;
        // Text and cancel listener are set only when the dialog is first made; later calls reuse
        // it, and each non-null observable adds one more listener to the same dialog.
        if (this.progress == null) {
            this.progress = new CustomProgress(getActivity());
            this.progress.getTextView().setText(R.string.i1);
            progress = this.progress;
            progress.setOnCancelListener(dialog -> onProgressCancelled(dialog));
        }
        if (progressObservable != null) {
            progressObservable.addObserver(new CustomProgress.Listener(this.progress));
        }
        this.progress.show();
    }

    protected void showSoftKeyboard(View view) {
        view.requestFocus();
        ((InputMethodManager) getActivity().getSystemService("input_method")).showSoftInput(view, 1);
    }

    public void authenticate(String login, String password, Authenticator.Type type) {
        sendAuthenticateMessage(login, password, type, null);
    }

    /**
     * extraBundle may be null and is stored as given; if called after onDetach, getAuthCallback
     * returns null and the send throws NullPointerException.
     */
    protected void sendAuthenticateMessage(String login, String password, Authenticator.Type type, Bundle extraBundle) {
        Bundle extras = new Bundle();
        extras.putString("authAccount", login);
        extras.putString("password", password);
        extras.putString("mailru_accountType", type.toString());
        extras.putBundle("extra_bundle", extraBundle);
        getAuthCallback().onMessageHandle(new Message(Message.Id.AUTHENTICATE, extras));
    }

    protected void authenticateWithType(String accountType, String login) {
        // valueOf needs an exact enum constant name and throws IllegalArgumentException otherwise;
        // the password is sent as null.
        authenticate(login, null, Authenticator.Type.valueOf(accountType));
    }

    protected void authFromIntent() {
        String accountType = getActivity().getIntent().getStringExtra("mailru_accountType");
        // Only the two OAuth types start authentication at once; the login comes from the
        // "add_account_login" extra and may be null.
        if (isOAuthType(accountType)) {
            authenticateWithType(accountType, getActivity().getIntent().getStringExtra("add_account_login"));
        }
    }

    protected boolean isOAuthType(String accountType) {
        return Authenticator.Type.OAUTH.toString().equals(accountType) || Authenticator.Type.OUTLOOK_OAUTH.toString().equals(accountType);
    }

    protected String getOAuthLoginHint() {
        // Gives an empty string rather than null when there are no arguments or no hint.
        if (getArguments() == null) {
            return "";
        }
        String loginHint = getArguments().getString("oauth2_login_hint");
        return loginHint == null ? "" : loginHint;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.authCallback = (AuthMessageCallback) context;
    }

    // Replaces the transition with an empty one when the activity has animations turned off.
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        FragmentActivity activity = getActivity();
        // The zero-length animation is used only when the activity implements
        // AnimationStateProvider and reports animations off; any other activity keeps the default.
        if (!(!(activity instanceof AnimationStateProvider) || ((AnimationStateProvider) activity).isAnimationEnabled())) {
            Animation animation = new Animation() {
            };
            animation.setDuration(0);
            return animation;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.authCallback = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.stopped = false;
    }

    @Override
    public void onStop() {
        // Dismissed before super.onStop so the dialog does not stay up while the fragment is
        // stopped.
        dismissProgress();
        super.onStop();
        this.stopped = true;
    }

    public void dismissProgress() {
        // Does nothing if the dialog was never created or is already hidden, so onStop and the
        // failure hooks can all call it.
        if (this.progress != null && this.progress.isShowing()) {
            this.progress.dismiss();
        }
    }

    public AuthMessageCallback getAuthCallback() {
        return this.authCallback;
    }

    public boolean isAuthSucceeded() {
        return this.authSucceeded;
    }

    public boolean isStopped() {
        return this.stopped;
    }
}
