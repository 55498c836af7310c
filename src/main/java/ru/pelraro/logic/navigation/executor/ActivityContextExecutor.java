/*
 * Starts screens from one activity and drops the intent without notice once that activity is
 * finishing, so an action that arrives late opens nothing.
 */
package ru.pelraro.logic.navigation.executor;

import android.app.Activity;
import android.content.Intent;

public class ActivityContextExecutor implements ContextExecutor {

    private final Activity activity;

    public ActivityContextExecutor(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void startActivity(Intent intent) {
        if (!activity.isFinishing()) {
            activity.startActivity(intent);
        }
    }
}
