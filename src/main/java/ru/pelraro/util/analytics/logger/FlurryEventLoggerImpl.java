/*
 * Sends events to Flurry and keeps Flurry's user id in step with the active mail account. The
 * constructor sets the id from the current login. It then binds to CommonDataManager at once if
 * that is initialized, or otherwise waits for InitializedDataManager to report that initialization
 * is done. Binding sets the id again and subscribes to active-account changes, and sessions map
 * straight onto FlurryAgent start and end.
 */
package ru.pelraro.util.analytics.logger;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.flurry.android.FlurryAgent;

import java.util.Map;

import ru.pelraro.analytics.StubRadarEventLoggerWithLimitation;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.auth.AccountManagerFallback;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.InitializedDataManager;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "FlurryEventLoggerImpl", logLevel = Level.D)
public class FlurryEventLoggerImpl extends StubRadarEventLoggerWithLimitation {

    private static final Log log = Log.getLog(FlurryEventLoggerImpl.class);

    private final Context context;
    /**
     * A change of active account sets the user id from the new profile's login; plain profile
     * updates are ignored.
     */
    private final DataManager.AccountsChangeListener accountsListener = new DataManager.AccountsChangeListener() {
        @Override
        public void onActiveAccountChanged(@NonNull MailboxProfile profile) {
            setUserId(profile.getLogin());
        }

        @Override
        public void onAccountUpdated(@NonNull MailboxProfile profile) {
        }
    };
    private final InitializedDataManager.InitDataManagerListener initListener = new InitializedDataManager.InitDataManagerListener() {
        @Override
        public void onInitialized() {
            // Runs once data manager initialization completes and then binds just as the
            // constructor would.
            bindDataManager(CommonDataManager.getInstance(context));
        }
    };

    public FlurryEventLoggerImpl(Context c) {
        // The limit value 10 is handled entirely by StubRadarEventLoggerWithLimitation.
        super(10);
        this.context = c;
        // Runs before binding, and bindDataManager sets the id again, so at startup setUserId can
        // run twice.
        setUserId(CommonDataManager.getCurrentAccountLogin(c));
        CommonDataManager dataManager = CommonDataManager.getInstance(c);
        if (dataManager.isInitialized()) {
            bindDataManager(dataManager);
        } else {
            InitializedDataManager.getInstance(c).addListener(initListener);
        }
    }

    /**
     * A null or empty login is skipped. The id sent to Flurry is the account's
     * "account_key_user_id" user data, not the login itself.
     */
    private void setUserId(String login) {
        if (!TextUtils.isEmpty(login)) {
            log.i("Set UserId for login : " + login);
            AccountManagerWrapper accountManagerWrapper = Authenticator.getAccountManagerWrapper(context);
            Account account = new Account(login, "com.my.mail");
            try {
                FlurryAgent.setUserId(accountManagerWrapper.getUserData(account, "account_key_user_id"));
            } catch (Exception e) {
                // The fallback handler runs first, then the exception is rethrown, so it reaches
                // the constructor or listener that called this method.
                AccountManagerFallback.handleException(context, account, e);
                throw e;
            }
        }
    }

    public void bindDataManager(CommonDataManager dataManager) {
        String login = dataManager.getCurrentLogin();
        // The listener is registered before the id is set, so a failure in setUserId still leaves
        // it registered.
        dataManager.addAccountsChangeListener(accountsListener);
        setUserId(login);
    }

    /**
     * Synchronized on the instance, so concurrent calls reach Flurry one at a time.
     */
    @Override
    public synchronized void concreteLogEvent(String eventName, Map<String, String> params) {
        FlurryAgent.logEvent(eventName, params);
    }

    @Override
    public void startSession(Context c) {
        FlurryAgent.onStartSession(c);
    }

    @Override
    public void endSession(Context c) {
        FlurryAgent.onEndSession(c);
    }

}
