/*
 * AccessEvent extends it, and every AccessibilityErrorDelegate handler takes one so it can report
 * the outcome later.
 */
package ru.pelraro.logic.content;

/**
 * Told the outcome of an access attempt: the access went through, or it was cancelled.
 */
public interface AccessCallBack {

    void onAccessed();

    /**
     * @return true when the cancel has been handled
     */
    boolean onCancelled();
}
