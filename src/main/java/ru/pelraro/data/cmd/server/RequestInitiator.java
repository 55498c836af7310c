/*
 * A plain two-value enum with no behavior of its own.
 */
package ru.pelraro.data.cmd.server;

/**
 * Who asked for a request: the user, or the app on its own.
 */
public enum RequestInitiator {
    MANUAL,
    BACKGROUND
}
