/*
 * Contract for owner-bound work: onAttach binds an owner, onDetach releases it, isEmpty reports
 * none bound.
 */
package ru.pelraro.logic.content;

/**
 * Work tied to an owner (a screen) that can go away and come back: it is detached from the old
 * owner and attached to the new one.
 */
public interface Detachable<T> {

    void onAttach(T owner);

    void onDetach();

    /**
     * @return true when no owner is attached
     */
    boolean isEmpty();
}
