/*
 * Contract for the portal mode: update syncs the stored state, the activate and open calls turn
 * the mode on and may navigate, and isSecretPhrase checks search text.
 */
package ru.pelraro.portal;

/**
 * The portal mode, in which the app also leads to the portal's other services.
 */
public interface PortalManager {

    /**
     * Brings the portal up to date with the accounts and the configuration; with force even when
     * nothing has changed since the last update.
     */
    void update(boolean force);

    /**
     * Turns the portal mode on; with an app id it opens that portal app too.
     */
    void activatePortal();

    void activatePortal(String appId);

    /**
     * True for the configured phrase that opens the portal from the search.
     */
    boolean isSecretPhrase(String text);

    void openPortal();
}
