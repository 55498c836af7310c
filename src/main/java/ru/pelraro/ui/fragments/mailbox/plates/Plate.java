/*
 * Three calls: whether the plate should show, and showing or hiding it.
 */
package ru.pelraro.ui.fragments.mailbox.plates;

/**
 * A plate of the mail view as its mutations drive it.
 */
public interface Plate {
    boolean shouldShow();

    void show();

    void hide();
}
