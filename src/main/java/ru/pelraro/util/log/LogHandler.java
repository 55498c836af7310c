/*
 * The sink a log entry ends in: level, tag, message and a throwable that may be null.
 */
package ru.pelraro.util.log;

public interface LogHandler {
    void handle(Level level, String tag, String message, Throwable throwable);
}
