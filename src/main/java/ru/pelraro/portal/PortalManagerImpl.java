/*
 * Keeps two private preference flags. "Activated" is the user's choice, which defaults to the
 * configuration's enabled-for-new value. "Active" is true only when activated is true and the
 * configuration allows the mode. update recomputes active from the current configuration.
 * activatePortal sets activated and then forces an update. openApp navigates only when active
 * ended up true.
 */
package ru.pelraro.portal;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.portal.app.adapter.di.Portal;

/**
 * Keeps whether the portal mode is on: the user turns it on (or a new user gets it where the
 * configuration says so), and it holds only while the configuration allows the mode. Portal apps
 * open through the portal router.
 */
public class PortalManagerImpl implements PortalManager {

    private static final String KEY_ACTIVATED = "portal_activated";
    private static final String KEY_ACTIVE = "portal_active";

    private final Context context;
    private final SharedPreferences prefs;

    public PortalManagerImpl(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("portal_manager", Context.MODE_PRIVATE);
    }

    private Configuration.PortalConfig getConfig() {
        return ConfigurationRepository.from(context).getConfiguration().getPortalConfig();
    }

    @Override
    public synchronized void update(boolean force) {
        Configuration.PortalConfig config = getConfig();
        // The configuration's default applies only until a value is written; after the first write
        // the stored choice wins even if the configuration changes.
        boolean activated = prefs.getBoolean(KEY_ACTIVATED, config.isEnabledForNew());
        boolean active = config.isPortalModeEnabled() && activated;
        // Writes only on a change unless forced; for example, when the configuration disables the
        // mode while activated is true, active flips to false and both flags are saved.
        if (force || active != prefs.getBoolean(KEY_ACTIVE, false)) {
            // apply writes to disk asynchronously but updates the in-memory preferences at once,
            // so openApp's read right afterwards sees the new value.
            prefs.edit().putBoolean(KEY_ACTIVATED, activated).putBoolean(KEY_ACTIVE, active).apply();
        }
    }

    @Override
    public void activatePortal() {
        prefs.edit().putBoolean(KEY_ACTIVATED, true).apply();
        update(true);
    }

    @Override
    public void activatePortal(String appId) {
        activatePortal();
        openApp(appId);
    }

    @Override
    public boolean isSecretPhrase(String text) {
        String phrase = getConfig().getSecretPhrase();
        // An empty or missing configured phrase never matches, so empty search text cannot open
        // the portal.
        return !TextUtils.isEmpty(phrase) && phrase.equals(text);
    }

    @Override
    public void openPortal() {
        activatePortal();
        openApp(getConfig().getHomePageAppId());
    }

    private void openApp(String appId) {
        if (!TextUtils.isEmpty(appId) && prefs.getBoolean(KEY_ACTIVE, false)) {
            Portal.getRouter().navigate(Uri.parse("portal://" + appId));
        }
    }
}
