/*
 * Turns a reported impossible state into a log line and a crash-reporter handled error, both under
 * one tag. The factory methods build a new instance on each call, with the default tag "Assertion"
 * or a given one, and the Log is named by that tag. fail, report and reportError differ only in
 * log level and in what they track: an AssertionError, or an AssertionReport with or without a
 * cause.
 */
package ru.pelraro.util.asserter;

import android.content.Context;

import com.microsoft.appcenter.crashes.Crashes;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.util.log.Log;

/**
 * Reports states the code holds for impossible: each report is logged and handed to the crash
 * reporter as a handled error, under the assertion's tag. Nothing is thrown to the caller.
 */
public class Assertions {

    private static final String DEFAULT_TAG = "Assertion";

    private final String tag;
    private final Log log;

    private Assertions(Context context, String tag) {
        this.tag = tag;
        this.log = Log.getLog(tag);
    }

    public static Assertions getInstance(Context context) {
        return new Assertions(context, DEFAULT_TAG);
    }

    public static Assertions from(Context context) {
        return getInstance(context);
    }

    public static Assertions create(Context context, String tag) {
        return new Assertions(context, tag);
    }

    public static Assertions withTag(Context context, String tag) {
        return create(context, tag);
    }

    /**
     * Same as {@link #withTag}.
     */
    public static Assertions b(Context context, String tag) {
        return withTag(context, tag);
    }

    /**
     * A null description throws NullPointerException at the log line, so nothing is tracked.
     */
    public void fail(String message, Description description) {
        // The description's getText runs here and again in track, so a lazily built description is
        // computed twice per report.
        log.e("Assertion failed: " + message + "\n" + description.getText());
        track(new AssertionError(message), description);
    }

    public void report(String message, Description description) {
        log.w(message + "\n" + description.getText());
        // report has no cause, so the tracked error carries only the message and the stack of this
        // call.
        track(new AssertionReport(message, null), description);
    }

    /**
     * Same as {@link #report}.
     */
    public void a(String message, Description description) {
        report(message, description);
    }

    public void reportError(String message, Throwable error, Description description) {
        // The cause goes both to the log and, as the report's cause, to the crash reporter.
        log.e(message + "\n" + description.getText(), error);
        track(new AssertionReport(message, error), description);
    }

    private void track(Throwable error, Description description) {
        Map<String, String> properties = new HashMap<>();
        // The tag and description travel as properties, so reports sharing a message can still be
        // told apart.
        properties.put("tag", tag);
        properties.put("description", description.getText());
        // The crash reporter keeps it only once it has been started; until then it drops it.
        Crashes.trackError(error, properties, null);
    }

    /**
     * Wraps a message and an optional cause as a Throwable for the crash reporter; this class
     * never throws it.
     */
    private static class AssertionReport extends Exception {
        AssertionReport(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
