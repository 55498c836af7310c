/*
 * Callbacks for app state changes. The empty default bodies let an implementer override only the
 * callbacks it needs.
 */
package ru.pelraro.appmetricstracker.internal.appstate

/**
 * Told by AppStateManager when it is registered and when the app goes to the background or comes
 * back.
 */
public interface AppStateListener {
    public fun onRegistered() {}
    public fun onBackground() {}
    public fun onForeground() {}
    public fun onAppStateChanged() {}
}
