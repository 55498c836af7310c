/*
 * Implementers receive every Message through the single method onMessageHandle.
 */
package ru.pelraro.auth;

/**
 * Takes the sign-in messages: the screens send requests through it and get the outcomes back.
 */
public interface AuthMessageCallback {

    void onMessageHandle(Message message);
}
