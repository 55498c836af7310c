/*
 * Provides named loggers that filter by level and pass each message to a shared, process-wide list
 * of handlers. getLog takes the tag and level from the class's LogConfig annotation when present,
 * and otherwise uses the class's simple name at D. Until setHandlers is called the list is empty,
 * so every message is dropped. The constraints mode is only stored and read here.
 */
package ru.pelraro.util.log;

import java.util.Collections;
import java.util.List;

/**
 * A named log. Its messages at or above its level go to every handler set with {@link #setHandlers}.
 */
public class Log {

    public enum ConstraintsMode {
        FATAL, NON_MODIFY
    }

    /**
     * Volatile and replaced as a whole, so a logging thread iterates whichever list was set last.
     */
    private static volatile List<LogHandler> handlers = Collections.emptyList();
    private static volatile ConstraintsMode constraintsMode = ConstraintsMode.NON_MODIFY;

    private final String tag;
    private final Level level;

    private Log(String tag, Level level) {
        this.tag = tag;
        this.level = level;
    }

    public static Log getLog(Class<?> clazz) {
        LogConfig config = clazz.getAnnotation(LogConfig.class);
        if (config == null) {
            return new Log(clazz.getSimpleName(), Level.D);
        }
        // An empty logTag falls back to the simple class name.
        String tag = config.logTag().isEmpty() ? clazz.getSimpleName() : config.logTag();
        return new Log(tag, config.logLevel());
    }

    public static Log getLog(Object owner) {
        // Uses the runtime class, so a subclass's annotation and name apply.
        return getLog(owner.getClass());
    }

    public static Log getLog(String tag) {
        return new Log(tag, Level.D);
    }

    public static void setHandlers(List<LogHandler> logHandlers) {
        // The wrapper is a read-only view of the caller's list, not a copy.
        handlers = Collections.unmodifiableList(logHandlers);
    }

    public static void setConstraintMode(ConstraintsMode mode) {
        constraintsMode = mode;
    }

    public static ConstraintsMode getConstraintMode() {
        return constraintsMode;
    }

    public String getTag() {
        return tag;
    }

    public void v(String message) {
        log(Level.V, message, null);
    }

    public void v(String message, Throwable t) {
        log(Level.V, message, t);
    }

    public void d(String message) {
        log(Level.D, message, null);
    }

    public void d(String message, Throwable t) {
        log(Level.D, message, t);
    }

    public void i(String message) {
        log(Level.I, message, null);
    }

    public void i(String message, Throwable t) {
        log(Level.I, message, t);
    }

    public void w(String message) {
        log(Level.W, message, null);
    }

    public void w(String message, Throwable t) {
        log(Level.W, message, t);
    }

    public void e(String message) {
        log(Level.E, message, null);
    }

    public void e(String message, Throwable t) {
        log(Level.E, message, t);
    }

    private void log(Level messageLevel, String message, Throwable t) {
        // For example, a log at D drops v calls and passes d, i, w and e.
        if (!level.allows(messageLevel)) {
            return;
        }
        for (LogHandler handler : handlers) {
            // A null message reaches the handlers as the text "null"; each handler gets the
            // message's own level, not the log's.
            handler.handle(messageLevel, tag, String.valueOf(message), t);
        }
    }
}
