/*
 * Turns activity resumes into a screen-shown callback that can be set and removed at any time.
 */
package ru.pelraro.appmetricstracker.internal.appstate

import android.app.Activity

/**
 * Calls its screen-shown listener each time an activity is resumed, until the listener is removed.
 */
public class ScreenStateListenerAdapter : ScreenStateListener {

    /**
     * Volatile, so a listener set or removed on another thread is seen by the next resume.
     */
    @Volatile
    private var onScreenShown: ((Activity) -> Unit)? = null

    public fun setOnScreenShownListener(listener: (Activity) -> Unit) {
        onScreenShown = listener
    }

    public fun removeOnScreenShownListener() {
        onScreenShown = null
    }

    override fun onActivityResumed(activity: Activity) {
        // The safe call reads the field once, so a racing removal either lets this call through or
        // skips it.
        onScreenShown?.invoke(activity)
    }
}
