/*
 * Sends analytics events to MyTracker and keeps the tracker's user identity (emails, phones, VK
 * ids and custom ids) in step with the device's mail accounts. The constructor reads config flags,
 * syncs accounts, sets itself as attribution listener and starts the tracker. It then subscribes
 * to account changes at once or after data manager init, and each active-account change optionally
 * flushes and then re-syncs. Events carry params from this logger's own provider, exposed through
 * getParamsProvider, and a received attribution deeplink is resolved and handed to
 * DeeplinkInteractor.
 */
package ru.pelraro.util.analytics.logger;

import android.accounts.Account;
import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.my.mail.R;
import com.my.tracker.MyTracker;
import com.my.tracker.MyTrackerAttribution;
import com.my.tracker.MyTrackerParams;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.analytics.StubRadarEventLogger;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.config.Configuration;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.deeplink.DeeplinkInteractor;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.InitializedDataManager;
import ru.pelraro.logic.universallink.UniversalLinkManager;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.PhoneUtils;

@LogConfig(logTag = "MyTrackerEventLogger")
public class MyTrackerEventLogger extends StubRadarEventLogger implements MyTracker.AttributionListener {

    private static final Log log = Log.getLog(MyTrackerEventLogger.class);

    private final Context context;
    /**
     * Created empty, with no defaults; values put here through getParamsProvider reach only this
     * logger's events.
     */
    private final AdditionalAnalyticsParamsProvider paramsProvider = AdditionalAnalyticsParamsProvider.create();
    /**
     * When set, flush runs before the re-sync, while tracker params still hold the previous
     * account.
     */
    private final boolean flushOnChange;
    /**
     * When set, the custom user id array is left out while the single id for the current account
     * is still written.
     */
    private final boolean skipCustomUserIds;

    private final DataManager.AccountsChangeListener accountsListener =  new DataManager.AccountsChangeListener() {
        @Override
        public void onActiveAccountChanged(@NonNull MailboxProfile profile) {
            if (flushOnChange) {
                MyTracker.flush();
            }
            syncAccountsToTracker(context);
        }

        @Override
        public void onAccountUpdated(@NonNull MailboxProfile profile) {
        }
    };

    private final InitializedDataManager.InitDataManagerListener initListener = new InitializedDataManager.InitDataManagerListener() {
        @Override
        public void onInitialized() {
            registerAccountsListener(CommonDataManager.getInstance(context));
        }
    };

    public MyTrackerEventLogger(@NotNull Application application, Configuration.MyTrackerConfig config) {
        context = application.getApplicationContext();
        flushOnChange = config.isFlushOnChange();
        skipCustomUserIds = config.isSkipCustomUserIds();
        // Identity params are filled in before initTracker is called.
        syncAccountsToTracker(context);
        MyTracker.setDebugMode(false);
        MyTracker.setAttributionListener(this);
        // The tracker app id comes from a string resource.
        MyTracker.initTracker(context.getResources().getString(R.string.adman_install_tracker_app_id), application);
        CommonDataManager dataManager = CommonDataManager.getInstance(context);
        if (dataManager.isInitialized()) {
            registerAccountsListener(dataManager);
        } else {
            InitializedDataManager.getInstance(application).addListener(initListener);
        }
    }

    /**
     * Launch tracking and the vendor package are set on every call, even with no accounts. With
     * zero accounts it returns early and earlier identity values stay as they were.
     */
    private void syncAccountsToTracker(@NotNull Context context) {
        AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(context.getApplicationContext());
        Account[] accounts = accountManager.getAccountsByType("com.my.mail");
        MyTracker.getTrackerConfig().setTrackingLaunchEnabled(true).setDefaultVendorAppPackage();
        MyTrackerParams trackerParams = MyTracker.getTrackerParams();
        if (accounts.length == 0) {
            return;
        }
        String[] accountNames = new String[accounts.length];
        String[] accountPhones = new String[accounts.length];
        String[] accountCustomUserIds = new String[accounts.length];
        String[] accountVkIds = new String[accounts.length];
        // Only the account whose name equals this login fills the single-value fields; if none
        // matches, those fields keep earlier values.
        String currentLogin = CommonDataManager.getCurrentAccountLogin(context);
        // The four arrays are index-aligned. Example: accounts a and b give emails [a, b], phones
        // [phoneA, phoneB] and VK ids [vkA, vkB].
        for (int i = 0; i < accounts.length; i++) {
            accountCustomUserIds[i] = accounts[i].name;
            accountVkIds[i] = getVkId(accountManager, accounts[i]);
            accountNames[i] = accounts[i].name;
            accountPhones[i] = getPhone(accountManager, accounts[i]);
            if (accounts[i].name.equals(currentLogin)) {
                // VK id and phone are read again for the current account rather than taken from
                // the arrays.
                trackerParams.setCustomUserId(accounts[i].name)
                        .setVkId(getVkId(accountManager, accounts[i]))
                        .setEmail(accounts[i].name)
                        .setPhone(getPhone(accountManager, accounts[i]));
            }
        }
        trackerParams
                .setVkIds(accountVkIds)
                .setEmails(accountNames)
                .setPhones(accountPhones);
        if (!skipCustomUserIds) {
            trackerParams.setCustomUserIds(accountCustomUserIds);
        }
    }

    private static String getVkId(@NotNull AccountManagerWrapper accountManager, Account account) {
        return accountManager.getUserData(account, "vkc_user_id");
    }

    private static String getPhone(@NotNull AccountManagerWrapper accountManager, Account account) {
        String phone = accountManager.getUserData(account, "phone_number");
        // Phones go through PhoneUtils.normalizePhone before reaching the tracker, both in the
        // arrays and for the current account.
        return PhoneUtils.normalizePhone(phone);
    }

    @NotNull
    private Map<String, String> mergeParams(Map<String, String> plainParams, Map<String, String> sensitiveParams) {
        // Precedence is plain, then sensitive, then provider. Example: plain {k=1}, sensitive
        // {k=2} and provider {k=3} give k=3. A new HashMap is built, so the caller's maps are
        // untouched.
        Map<String, String> mergedEventParams = new HashMap<>(plainParams);
        mergedEventParams.putAll(sensitiveParams);
        paramsProvider.addParamsTo(mergedEventParams);
        return mergedEventParams;
    }

    @Override
    public void startSession(Context c) {
    }

    @Override
    public void endSession(Context c) {
    }

    @Override
    public void logEvent(String eventName, Map<String, String> params) {
        logEvent(eventName, params, Collections.<String, String>emptyMap());
    }

    @Override
    public void logEvent(String eventName, Map<String, String> params, Map<String, String> sensitiveParams) {
        // Sensitive params are sent to MyTracker together with the plain ones.
        MyTracker.trackEvent(eventName, mergeParams(params, sensitiveParams));
    }

    public void registerAccountsListener(@NotNull CommonDataManager dataManager) {
        dataManager.addAccountsChangeListener(accountsListener);
    }

    @Override
    public void onReceiveAttribution(@NotNull MyTrackerAttribution attribution) {
        DeeplinkInteractor deeplinkInteractor = Locator.locate(context, DeeplinkInteractor.class);
        String deeplink = attribution.getDeeplink();
        log.d("Postponed deeplink was received: " + deeplink);
        // If the deeplink has a "link" query parameter, its decoded value is resolved through
        // UniversalLinkManager; otherwise the parsed deeplink is handed on as it is.
        Uri deeplinkUrl = Uri.parse(deeplink);
        String actualUrl = deeplinkUrl.getQueryParameter("link");
        Uri realUrl = actualUrl != null
                ? Locator.from(context)
                        .locate(UniversalLinkManager.class)
                        .resolve(actualUrl)
                : deeplinkUrl;
        deeplinkInteractor.handleDeeplink(realUrl);
    }

    public AdditionalAnalyticsParamsProvider getParamsProvider() {
        return paramsProvider;
    }
}
