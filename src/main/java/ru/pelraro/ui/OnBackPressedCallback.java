/*
 * Returning false leaves the back press to the host.
 */
package ru.pelraro.ui;

/**
 * A fragment that may handle the back button itself; true when it did.
 */
public interface OnBackPressedCallback {

    boolean onBackPressed();
}
