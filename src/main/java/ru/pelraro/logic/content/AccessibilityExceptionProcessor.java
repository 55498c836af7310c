/*
 * The callback is added to the AccessProcessor and then cancelled straight away, so no attempt is
 * made to resolve the reason. The empty Host asks nothing of its owner.
 */
package ru.pelraro.logic.content;

/**
 * An access that failed for a reason nobody can resolve is cancelled.
 */
public class AccessibilityExceptionProcessor extends AccessProcessor<AccessibilityExceptionProcessor.Host> {

    private static final long serialVersionUID = 1L;

    public void onAccessibilityException(AccessCallBack callBack) {
        addAccessCallback(callBack);
        cancelAccess();
    }

    public interface Host {
    }
}
