/*
 * Chains the formats' hide steps over one text; a null text comes back as null.
 */
package ru.pelraro.util.log;

/**
 * Hides the values of the given fields in a text before it is logged.
 */
public class LogFilter {
    private final Formats.Format[] formats;

    public LogFilter(Formats.Format[] formats) {
        this.formats = formats;
    }

    public String filter(String text) {
        if (text == null) {
            return null;
        }
        String result = text;
        // Order matters: each format works on the output of the ones before it, in array order.
        for (Formats.Format format : formats) {
            result = format.hide(result);
        }
        return result;
    }
}
