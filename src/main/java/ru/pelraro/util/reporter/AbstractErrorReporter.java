/*
 * Collects a user notice through a chained builder and hands it to one display channel. Every
 * builder alias ends in setText, withMessage, asError or defaultStyle, and every finishing call
 * (report, send) ends in show. show offers the text to a snackbar updater when one was set. Only
 * when none is set, or the updater returns false, does the subclass's show(text, style) run. from,
 * get and the builder shortcuts all lead to an AppReporter.
 */
package ru.pelraro.util.reporter;

import android.content.Context;

import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;

/**
 * Tells the user of an error or a notice; a builder gathers the text and the style.
 */
public abstract class AbstractErrorReporter {

    public enum Style {
        DEFAULT, ERROR
    }

    /**
     * Always yields an AppReporter bound to the application context; the caller cannot choose the
     * subclass.
     */
    public static AbstractErrorReporter from(Context context) {
        return AppReporter.from(context);
    }

    protected abstract void show(String text, Style style);

    public Builder newBuilder() {
        return new Builder(this);
    }

    public static class Builder {
        private final AbstractErrorReporter reporter;
        private String text;
        /**
         * Starts as DEFAULT, so a notice built without asError, error or important keeps the
         * default style. The last style call wins.
         */
        private Style style = Style.DEFAULT;

        Builder(AbstractErrorReporter reporter) {
            this.reporter = reporter;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder text(String text) {
            return setText(text);
        }

        public Builder defaultStyle() {
            style = Style.DEFAULT;
            return this;
        }

        public Builder asError() {
            style = Style.ERROR;
            return this;
        }

        /**
         * Only the text goes into the snackbar params; the style is used only on the reporter
         * path. A null text is passed on as it is to either channel.
         */
        public void show() {
            // A screen's snack bar, where one is given and shows it, takes the place of the toast.
            if (snackbarUpdater != null && snackbarUpdater.showSnackbar(new SnackbarParams().message(text))) {
                return;
            }
            reporter.show(text, style);
        }

        /**
         * The resource is resolved when this runs, through the reporter's getString, not when show
         * runs. A later text call replaces it.
         */
        public Builder withMessage(int resId) {
            return setText(reporter.getString(resId));
        }

        /**
         * Null until snackbarUpdater is called; while it is null, show always goes to the
         * reporter.
         */
        private SnackbarUpdater snackbarUpdater;

        public Builder message(String text) {
            return setText(text);
        }

        public Builder snackbarUpdater(SnackbarUpdater snackbarUpdater) {
            this.snackbarUpdater = snackbarUpdater;
            return this;
        }

        /**
         * A notice that the device is offline, not an error.
         */
        public Builder asOffline() {
            return defaultStyle();
        }

        public Builder error() {
            return asError();
        }

        /** A notice the user must not miss: shown as an error. */
        public Builder important() {
            return asError();
        }

        public Builder message(int resId) {
            return withMessage(resId);
        }

        public Builder setMessage(int resId) {
            return withMessage(resId);
        }

        public Builder withText(String text) {
            return setText(text);
        }

        public Builder build() {
            return this;
        }

        public void report() {
            show();
        }

        public Builder setText(int resId) {
            return withMessage(resId);
        }

        /** Begins the notice (the text and style are set around it). */
        public Builder start() {
            return this;
        }

        public void send() {
            show();
        }
    }

    public Builder builder() {
        return newBuilder();
    }

    /**
     * Subclasses resolve resource ids here; withMessage and all its resource-id aliases depend on
     * it.
     */
    protected abstract String getString(int resId);

    public static AbstractErrorReporter get(Context context) {
        return from(context);
    }

    /**
     * A shortcut for a new builder already set to the ERROR style.
     */
    public Builder error() {
        return newBuilder().asError();
    }
}
