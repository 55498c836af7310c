/*
 * Keeps one manager per Locator, created and registered by the first getInstance call. Its init
 * sets a flag under the instance lock and logs the first time only.
 */
package ru.pelraro.util;

import android.content.Context;

import ru.pelraro.util.log.Log;
import ru.pelraro.utils.Locator;

/**
 * Marks the point from which the third-party libraries may run: once the licence agreement has
 * been accepted and analytics set up. init has effect once.
 */
public class InitThirdPartyLibrariesManager {

    private static final Log log = Log.getLog(InitThirdPartyLibrariesManager.class);

    /** The application's manager; the first caller registers it in the Locator. */
    public static synchronized InitThirdPartyLibrariesManager getInstance(Context context) {
        Locator locator = Locator.from(context);
        InitThirdPartyLibrariesManager manager = locator.locate(InitThirdPartyLibrariesManager.class);
        if (manager == null) {
            manager = new InitThirdPartyLibrariesManager();
            locator.register(InitThirdPartyLibrariesManager.class, manager);
        }
        return manager;
    }

    /**
     * Read and written only inside the synchronized init.
     */
    private boolean initialized;

    public synchronized void init() {
        if (initialized) {
            return;
        }
        // The flag is set before logging, so only the first call writes the log line.
        initialized = true;
        log.i("Third party libraries initialized");
    }
}
