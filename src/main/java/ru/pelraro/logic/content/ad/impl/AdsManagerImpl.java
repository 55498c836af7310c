package ru.pelraro.logic.content.ad.impl;

import android.accounts.Account;

import androidx.annotation.Nullable;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.util.log.Log;

/**
 * Ads are shown to an account unless the server turned them off for it (kept in the account's
 * user data). No ad network is reached from here: an opened screen is only logged.
 */
public class AdsManagerImpl implements AdsManager {

    private static final Log LOG = Log.getLog(AdsManagerImpl.class);

    private final DataManager dataManager;

    public AdsManagerImpl(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void onScreenOpened(Screen screen) {
        LOG.d("Screen opened: " + screen);
    }

    @Override
    public boolean isBannerEnabled(Screen screen, @Nullable BannersContent content) {
        return content != null && !isAdsDisabledForCurrentAccount();
    }

    private boolean isAdsDisabledForCurrentAccount() {
        String login = dataManager.getCurrentLogin();
        if (login == null) {
            return false;
        }
        String disabled = Authenticator.getAccountManager(dataManager.getApplicationContext())
                .getUserData(new Account(login, "com.my.mail"), MailboxProfile.ACCOUNT_KEY_ADS_DISABLED);
        return Boolean.parseBoolean(disabled);
    }
}
