/*
 * Implementations choose the context and may decline to start the intent.
 */
package ru.pelraro.logic.navigation.executor;

import android.content.Intent;

/**
 * The context a pending action starts its screen from.
 */
public interface ContextExecutor {

    void startActivity(Intent intent);
}
