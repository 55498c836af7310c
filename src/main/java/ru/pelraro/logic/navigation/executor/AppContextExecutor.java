/*
 * Lets a pending action start its screen without an activity.
 */
package ru.pelraro.logic.navigation.executor;

import android.content.Context;
import android.content.Intent;

/**
 * Starts screens from the application context, so each goes in a new task.
 */
public class AppContextExecutor implements ContextExecutor {

    private final Context context;

    public AppContextExecutor(Context context) {
        this.context = context;
    }

    @Override
    public void startActivity(Intent intent) {
        // The intent is copied before the flag is added, so the caller's intent stays unchanged.
        // Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
