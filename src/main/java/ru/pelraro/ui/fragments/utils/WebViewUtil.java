/*
 * with and task build a Task around the application context, and onError stores the handler.
 * execute posts one Runnable to the main looper, which loads WebView and then calls the task.
 */
package ru.pelraro.ui.fragments.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;

import java.util.concurrent.Callable;

/**
 * Runs work that needs the system WebView on the main thread. The WebView is loaded first; where
 * it is missing or being updated that fails, and the failure goes to the error handler instead of
 * crashing the app.
 */
public final class WebViewUtil {

    private WebViewUtil() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;

        private Builder(Context context) {
            // The application context, so a pending Runnable keeps no Activity alive.
            this.context = context.getApplicationContext();
        }

        public <V> Task<V> task(Callable<V> task) {
            return new Task<>(context, task);
        }
    }

    public static class Task<V> {
        private final Context context;
        private final Callable<V> task;
        private ru.pelraro.utils.safeutils.Handler<Throwable, V> errorHandler;

        private Task(Context context, Callable<V> task) {
            this.context = context;
            this.task = task;
        }

        public Task<V> onError(ru.pelraro.utils.safeutils.Handler<Throwable, V> errorHandler) {
            this.errorHandler = errorHandler;
            return this;
        }

        public void execute() {
            // Posted even when called on the main thread, so execute always returns before the
            // task runs.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Getting the default user agent loads WebView; the returned string is not
                        // used.
                        WebSettings.getDefaultUserAgent(context);
                        // The task's result is discarded.
                        task.call();
                    } catch (Throwable t) {
                        // errorHandler is read when the Runnable runs, so onError set after
                        // execute but before then still applies; with no handler, failures are
                        // swallowed.
                        if (errorHandler != null) {
                            errorHandler.call(t);
                        }
                    }
                }
            });
        }
    }
}
