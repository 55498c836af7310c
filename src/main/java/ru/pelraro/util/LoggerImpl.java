/*
 * Wraps a Log under a tag and forwards each level to it. A child logger gets a dotted tag and a
 * Log looked up by that tag.
 */
package ru.pelraro.util;

import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.Logger;

/**
 * A Logger writing through a Log; a child logger's tag is this tag and the child's, as "MailApp.Calls".
 */
public class LoggerImpl implements Logger {

    private final String tag;
    private final Log log;

    public LoggerImpl(String tag, Log log) {
        this.tag = tag;
        this.log = log;
    }

    @Override
    public Logger createLogger(String childTag) {
        String fullTag = tag + "." + childTag;
        // Tags nest: a child "Retry" of the logger tagged "MailApp.Calls" gets the tag
        // "MailApp.Calls.Retry".
        return new LoggerImpl(fullTag, Log.getLog(fullTag));
    }

    @Override
    public void d(String message) {
        log.d(message);
    }

    @Override
    public void i(String message) {
        log.i(message);
    }

    @Override
    public void w(String message) {
        log.w(message);
    }

    @Override
    public void e(String message, Throwable throwable) {
        log.e(message, throwable);
    }
}
