/*
 * The level-named methods d, i, w and e each write one message; only e takes a throwable.
 */
package ru.pelraro.util.log;

/**
 * A log handed to code through injection; createLogger makes a child log under its own tag.
 */
public interface Logger {

    Logger createLogger(String tag);

    void d(String message);

    void i(String message);

    void w(String message);

    void e(String message, Throwable throwable);
}
