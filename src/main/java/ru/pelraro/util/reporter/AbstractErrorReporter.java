package ru.pelraro.util.reporter;

import android.content.Context;

/**
 * Tells the user of an error or a notice; a builder gathers the text and the style.
 */
public abstract class AbstractErrorReporter {

    public enum Style {
        DEFAULT, ERROR
    }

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

        public void show() {
            reporter.show(text, style);
        }

        public Builder withMessage(int resId) {
            return setText(reporter.getString(resId));
        }
    }

    protected abstract String getString(int resId);
}
