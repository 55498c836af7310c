/*
 * Callers must handle a null delegate, which means the screen handles no access errors itself.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

/**
 * Gives the delegate that handles the access errors of its screen, if it has one.
 */
public interface AccessibilityErrorDelegateProvider {

    @Nullable
    AccessibilityErrorDelegate getAccessibilityErrorDelegate();
}
