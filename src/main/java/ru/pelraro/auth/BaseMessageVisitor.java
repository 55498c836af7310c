/*
 * Subclasses override just the outcomes they care about, with no stubs to write for the rest.
 */
package ru.pelraro.auth;

/**
 * Visits the sign-in outcomes; each kind does nothing unless overridden.
 */
public class BaseMessageVisitor {

    public void visitAuthStarted(Message message) {
    }

    public void visitAuthSucceeded(Message message) {
    }

    public void visitAuthFailed(Message message) {
    }

    public void visitAuthError(Message message) {
    }

    public void visitAuthCancelled(Message message) {
    }
}
