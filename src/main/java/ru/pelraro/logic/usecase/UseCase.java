/*
 * Two-step lifetime: start begins loading and delivering through the callback, and release stops
 * further loads.
 */
package ru.pelraro.logic.usecase;

import ru.pelraro.logic.content.DataManager;

/**
 * Loads data for a screen and keeps it up to date until released; results reach the listener
 * through the callback given at start.
 */
public interface UseCase<L> {

    void start(DataManager.Callback<L> callback);

    void release();
}
