/*
 * A use case wraps its data call in an Access lambda; access runs it and returns whether it went
 * through.
 */
package ru.pelraro.logic.content;

/**
 * Lets a use case run a data access that may be refused: a refusal is handed on to whoever can
 * resolve it (sign in again, grant a permission, open a folder), and the use case is told it.
 */
public interface UseCaseAccessor {

    /**
     * @return false when the access was refused
     */
    boolean access(Access access);

    /**
     * Throwing AccessibilityException is how an access signals that it was refused.
     */
    interface Access {
        void access(AccessCallBackHolder holder) throws AccessibilityException;
    }
}
