/*
 * Implementations stop receiving pushes when unregister is called.
 */
package ru.pelraro.util.push;

/**
 * A channel that push messages reach the app by.
 */
public interface PushMessagesTransport {

    void unregister();
}
