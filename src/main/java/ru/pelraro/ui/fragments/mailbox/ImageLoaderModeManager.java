/*
 * Returns true when remote images may be fetched without the user asking.
 */
package ru.pelraro.ui.fragments.mailbox;

/**
 * Tells whether the remote images of a message load by themselves under the current settings.
 */
public interface ImageLoaderModeManager {

    boolean isAutoLoadAllowed();
}
