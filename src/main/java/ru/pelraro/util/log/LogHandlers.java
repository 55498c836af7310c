/*
 * Factories for LogHandler sinks: one writes to the Android system log, the other to rotating
 * files through java.util.logging. Both drop entries below their minimum level and append the
 * throwable's stack trace on a new line.
 */
package ru.pelraro.util.log;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public final class LogHandlers {

    private LogHandlers() {
    }

    public static LogHandler newAdbLogHandler(final Level minLevel) {
        return (level, tag, message, throwable) -> {
            if (minLevel.allows(level)) {
                String text = throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable);
                // The level's priority is passed as the android.util.Log priority constant that
                // println expects.
                Log.println(level.getPriority(), tag, text);
            }
        };
    }

    /**
     * Writes to rotating files in the directory: each up to fileSize bytes, fileCount of them.
     */
    public static LogHandler newFileLogHandler(final Level minLevel, String directory, int fileSize, int fileCount) throws IOException {
        // FileHandler replaces %g with the generation number, so the files are log0.txt, log1.txt
        // and so on; append true keeps earlier content across restarts.
        final FileHandler fileHandler = new FileHandler(new File(directory, "log%g.txt").getAbsolutePath(), fileSize, fileCount, true);
        fileHandler.setFormatter(new Formatter() {
            @Override
            public String format(LogRecord record) {
                return new Date(record.getMillis()) + " " + record.getMessage() + '\n';
            }
        });
        return (level, tag, message, throwable) -> {
            if (minLevel.allows(level)) {
                String text = level + "/" + tag + ": " + message + (throwable == null ? "" : '\n' + Log.getStackTraceString(throwable));
                // The java.util.logging level is fixed at INFO because the app's own level is
                // already in the text and the level check has already run.
                fileHandler.publish(new LogRecord(java.util.logging.Level.INFO, text));
                // Flushing after each record puts every line on disk at once instead of leaving it
                // buffered.
                fileHandler.flush();
            }
        };
    }
}
