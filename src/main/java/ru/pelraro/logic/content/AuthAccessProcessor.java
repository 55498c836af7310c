/*
 * Resolves authorization failures for queued access callbacks by starting an Android account flow:
 * adding an account when no profile is given, or re-entering credentials for an existing profile.
 * onAuthAccessDenied queues the callback and then starts a flow. Each of the two callback fields
 * acts as a guard, so only one add flow and one update flow can be open at a time. The shared
 * AuthCallback turns the AccountManager outcome into retryAccess on success or cancelAccess on
 * cancel or error. cancelAccess also finishes the host activity.
 */
package ru.pelraro.logic.content;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.util.Collection;
import java.util.Set;
import java.util.regex.Pattern;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.UsedDomainsEvaluator;
import ru.pelraro.logic.sync.AccountManagerCallbackHandler;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "AuthAccessProcessor")
public class AuthAccessProcessor extends AccessProcessor<AuthAccessProcessor.Host> {

    private static final long serialVersionUID = -3440242053900288598L;

    private static final Log log = Log.getLog(AuthAccessProcessor.class);

    /**
     * Non-null while an update-credentials flow is open and null otherwise;
     * UpdateCredentialsCallback clears it before the retry or cancel runs, so a later denial can
     * start a new flow. Transient, so it is not serialized with the processor.
     */
    private transient AccountManagerCallback<Bundle> updateCredentialsCallback;
    private transient AccountManagerCallback<Bundle> bundleAccountCallback;

    /**
     * Does nothing if an add-account flow is already pending; the result is posted through a
     * handler on the main looper, so the callback runs on the main thread.
     */
    private void startAddAccount() {
        if (bundleAccountCallback == null) {
            bundleAccountCallback = new BundleAccountManagerCallback();
            getHost().getAccountManager().addAccount("com.my.mail",
                    "ru.pelraro", null, null, getHost().getActivity(), bundleAccountCallback, new Handler(Looper.getMainLooper()));
        }
    }

    private void notifyLogoutObservers(String account) {
        FragmentActivity activity = getHost().getActivity();
        for (LogoutObserver logoutObserver : getHost().getLogoutObservers()) {
            logoutObserver.onLogout(account, activity);
        }
    }

    private void sendUsedDomainsAnalytics(MailboxProfile mailboxProfile) {
        Set<String> domains = CommonDataManager.getInstance(getHost().getActivity()).getDomains();
        String value = new UsedDomainsEvaluator(domains).evaluate(mailboxProfile);
        MailAppDependencies.analytics(getHost().getActivity()).updateCredentialsAnalytics(value);
    }

    /**
     * Repeated calls while the update flow is open only log. Analytics and logout observers run
     * before the account is prepared and the credentials request is sent.
     */
    private void startUpdateCredentials(MailboxProfile mailboxProfile) {
        log.d("update credentials about to appear");
        if (updateCredentialsCallback == null) {
            sendUsedDomainsAnalytics(mailboxProfile);
            notifyLogoutObservers(mailboxProfile.getLogin());
            updateCredentialsCallback = new UpdateCredentialsCallback();
            final Account account = new Account(mailboxProfile.getLogin(), "com.my.mail");
            AccountManagerWrapper accountManager = getHost().getAccountManager();
            accountManager.prepareAccountForUpdate(account);
            Bundle bundle = new Bundle();
            // The bundle passes the profile's type and the configured OAuth suppression pattern to
            // the authenticator as request options.
            bundle.putString("mailru_accountType", mailboxProfile.getType().toString());
            Pattern pattern = ConfigurationRepository.from(getHost().getActivity()).getConfiguration().getOAuthSuppressPattern();
            new Authenticator.OAuthSuppressSetterGetter(bundle).set(pattern);
            accountManager.updateCredentials(account, "ru.pelraro", bundle, getHost().getActivity(), updateCredentialsCallback, null);
        }
    }

    /**
     * Finishes the host activity after the base cancellation. The null check covers a processor
     * whose host has already been cleared.
     */
    @Override
    protected boolean cancelAccess() {
        boolean result = super.cancelAccess();
        if (getHost() != null) {
            getHost().getActivity().finish();
        }
        return result;
    }

    /**
     * Problems are resolved only when the base conditions hold, a user is logged in, and no
     * authorization is already running.
     */
    @Override
    protected boolean isStateGoodEnoughForProblemResolve() {
        return super.isStateGoodEnoughForProblemResolve() &&
                getHost().isLoggedIn() && !getHost().isAuthorizing();
    }

    /**
     * The callback is always queued first. A null profile always leads to the add-account flow.
     * With a profile, credentials are re-requested only when the host is not authorizing and the
     * base reports no pending actions; otherwise the callback just stays queued.
     */
    public void onAuthAccessDenied(AccessCallBack callback, @Nullable MailboxProfile mailboxProfile) {
        addAccessCallback(callback);
        Host host = getHost();
        if (mailboxProfile == null) {
            startAddAccount();
        } else if (!host.isAuthorizing()) {
            if (!hasPendingActions()) {
                startUpdateCredentials(mailboxProfile);
            }
        }
    }

    public interface Host {

        boolean isLoggedIn();

        boolean isAuthorizing();

        Collection<LogoutObserver> getLogoutObservers();

        AccountManagerWrapper getAccountManager();

        @NonNull
        FragmentActivity getActivity();
    }

    /**
     * Each outcome first runs onCallbackFinished to reset its guard field and then retries on
     * success or cancels on cancel or error. The token passed to onSuccess is not used.
     */
    private abstract class AuthCallback implements AccountManagerCallback<Bundle> {
        @Override
        public void run(AccountManagerFuture<Bundle> future) {
            new AccountManagerCallbackHandler(future) {
                @Override
                public void onCanceled() {
                    AuthCallback.this.onCallbackFinished();
                    AuthAccessProcessor.this.cancelAccess();
                }

                @Override
                public void onError() {
                    AuthCallback.this.onCallbackFinished();
                    AuthAccessProcessor.this.cancelAccess();
                }

                @Override
                public void onSuccess(String authToken) {
                    AuthCallback.this.onCallbackFinished();
                    AuthAccessProcessor.this.retryAccess();
                }
            };
        }

        abstract void onCallbackFinished();
    }

    private class UpdateCredentialsCallback extends AuthCallback {
        @Override
        void onCallbackFinished() {
            updateCredentialsCallback = null;
        }
    }

    private class BundleAccountManagerCallback extends AuthCallback {
        @Override
        void onCallbackFinished() {
            bundleAccountCallback = null;
        }
    }

    /**
     * Observers get the login of the profile whose credentials are about to be re-requested, along
     * with the host activity as the context.
     */
    public interface LogoutObserver {
        void onLogout(String accountName, Context context);
    }
}
