package ru.pelraro.utils.lifecycle;

import android.app.Application;

/**
 * The app's activity lifecycle callbacks, registered once and shared.
 */
public interface ActivityLifecycleHandler extends Application.ActivityLifecycleCallbacks {
}
