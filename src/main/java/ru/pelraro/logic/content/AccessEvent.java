/*
 * Combines AccessCallBack and AccessibilityErrorDelegate, so one event object both receives the
 * outcome and handles every failure reason of the access it starts. access can throw
 * AccessibilityException, AuthAccess.AuthAccessException among them.
 */
package ru.pelraro.logic.content;

import java.io.Serializable;

/**
 * An access attempt that survives its owner's recreation: the owner is attached and detached,
 * and the event runs through {@link #access(AccessCallBackHolder)}.
 *
 * @param <T> the owner type
 */
public interface AccessEvent<T> extends AccessCallBack, AccessibilityErrorDelegate, Serializable {

    void access(AccessCallBackHolder callBackHolder) throws AccessibilityException;

    void onAttach(T owner);

    void onDetach();

    /**
     * @return true when no owner is attached
     */
    boolean isEmpty();

    void onAccessDenied();
}
