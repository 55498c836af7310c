/*
 * Carries one sign-in event: an id, an optional untyped value and a Bundle of extras, all fixed at
 * construction. accept dispatches on the id to the matching visitor method, so a visitor handles
 * outcomes without testing ids itself. An id that has no case in accept reaches no visitor method.
 */
package ru.pelraro.auth;

import android.os.Bundle;

/**
 * One sign-in message: what it is, the value it carries (an error text, the progress of a started
 * sign-in) and its extras.
 */
public class Message {

    public enum Id {
        AUTHENTICATE,
        AUTH_STARTED,
        AUTH_SUCCEEDED,
        AUTH_FAILED,
        AUTH_ERROR,
        AUTH_CANCELLED
    }

    private final Id id;
    /**
     * Typed as Object; what it holds depends on the id, so readers cast it according to getId.
     */
    private final Object value;
    private final Bundle data;

    /**
     * The two-argument form leaves the value null.
     */
    public Message(Id id, Bundle data) {
        this(id, null, data);
    }

    public Message(Id id, Object value, Bundle data) {
        this.id = id;
        this.value = value;
        this.data = data;
    }

    public Id getId() {
        return id;
    }

    public Object getValue() {
        return value;
    }

    public Bundle getData() {
        return data;
    }

    /**
     * Hands the message to the visitor's method for its kind; a request to authenticate has none.
     */
    public void accept(BaseMessageVisitor visitor) {
        // Switching on a null id throws NullPointerException, so a message needs an id before
        // accept is called.
        switch (id) {
            case AUTH_STARTED:
                visitor.visitAuthStarted(this);
                break;
            case AUTH_SUCCEEDED:
                visitor.visitAuthSucceeded(this);
                break;
            case AUTH_FAILED:
                visitor.visitAuthFailed(this);
                break;
            case AUTH_ERROR:
                visitor.visitAuthError(this);
                break;
            case AUTH_CANCELLED:
                visitor.visitAuthCancelled(this);
                break;
            default:
                break;
        }
    }
}
