/*
 * Holds one ready intent and starts it through whichever executor performs it, leaving to that
 * executor whether and how it launches.
 */
package ru.pelraro.logic.navigation;

import android.content.Intent;

import ru.pelraro.logic.navigation.executor.ContextExecutor;

class StartActivityAction implements PendingAction {

    private final Intent intent;

    StartActivityAction(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void perform(ContextExecutor executor) {
        executor.startActivity(intent);
    }
}
