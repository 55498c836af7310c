/*
 * Entry point for ads: it holds one AdsContentInfo, shares it with its AdsLoader, and builds a
 * fresh AdsTracker.Default over the data manager for each location asked for. An opened screen
 * triggers preloads through those trackers. Whether a banner shows depends on the content passed
 * in and on a flag read from the current account's user data in the account manager.
 */
package ru.pelraro.logic.content.ad.impl;

import android.accounts.Account;

import androidx.annotation.Nullable;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.logic.content.DataManager;
import java.util.Collection;

import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdsStatistic;
import ru.pelraro.logic.content.ad.AdIntentAction;
import ru.pelraro.logic.content.ad.AdsContentInfo;
import ru.pelraro.logic.content.ad.AdsLoader;
import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.logic.content.ad.AdsTracker;
import ru.pelraro.util.log.Log;

/**
 * Ads are shown to an account unless the server turned them off for it (kept in the account's
 * user data). No ad network is reached from here: an opened screen has its ads fetched ahead from
 * the app's server.
 */
public class AdsManagerImpl implements AdsManager {

    private static final Log LOG = Log.getLog(AdsManagerImpl.class);

    private final DataManager dataManager;
    /**
     * This same instance goes to the loader and to getContentInfo callers, so both work on one
     * state.
     */
    private final AdsContentInfo contentInfo = new AdsContentInfo();
    private final AdsLoader loader;

    public AdsManagerImpl(DataManager dataManager) {
        this.dataManager = dataManager;
        this.loader = new AdsLoader(dataManager, contentInfo);
    }

    @Override
    public AdsContentInfo getContentInfo() {
        return contentInfo;
    }

    @Override
    public AdsLoader getLoader() {
        return loader;
    }

    @Override
    public AdsTracker<?> getTracker(AdLocation.Type location) {
        // A new tracker is made on every call; forLocation and withLocation give the same result.
        return new AdsTracker.Default(dataManager, location);
    }

    @Override
    public AdsTracker<?> forLocation(AdLocation.Type location) {
        return getTracker(location);
    }

    @Override
    public AdsTracker<?> withLocation(AdLocation.Type location) {
        return getTracker(location);
    }

    @Override
    public AdsTracker<?> withStatistics(Collection<AdsStatistic> statistics) {
        // A tracker with no location, carrying the given statistics.
        return getTracker(null).withStatistics(statistics);
    }

    @Override
    public AdIntentAction createNativeAction(String deeplink) {
        return new AdIntentAction(dataManager.getApplicationContext(), deeplink);
    }

    @Override
    public AdIntentAction createAdChoicesAction(String payload) {
        return new AdIntentAction(dataManager.getApplicationContext(), payload);
    }

    /**
     * The read screen's in-mail banners are fetched ahead into the ad tables, where the next mail
     * opened finds them.
     */
    @Override
    public void onScreenOpened(Screen screen) {
        LOG.d("Screen opened: " + screen);
        // Other screens are only logged.
        if (screen == Screen.READ_EMAIL) {
            getTracker(AdLocation.Type.MSG_BODY).preload();
            getTracker(AdLocation.Type.MESSAGEBELOW).preload();
        }
    }

    @Override
    public boolean isBannerEnabled(Screen screen, @Nullable BannersContent content) {
        // The screen is not consulted: null content always hides the banner, and otherwise the
        // account flag decides.
        return content != null && !isAdsDisabledForCurrentAccount();
    }

    private boolean isAdsDisabledForCurrentAccount() {
        String login = dataManager.getCurrentLogin();
        // Without a current login, ads are not treated as disabled.
        if (login == null) {
            return false;
        }
        String disabled = Authenticator.getAccountManager(dataManager.getApplicationContext())
                .getUserData(new Account(login, "com.my.mail"), MailboxProfile.ACCOUNT_KEY_ADS_DISABLED);
        // parseBoolean gives true only for "true" in any letter case, so a missing value (null) or
        // any other text leaves ads on.
        return Boolean.parseBoolean(disabled);
    }
}
