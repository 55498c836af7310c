/*
 * Builds regex-based formats that blank one field's string value while keeping the field name and
 * the quotes. Both patterns capture the opening up to the value's quote, then the value, then the
 * closing quote. hide rebuilds each match from the first and third groups around "***".
 */
package ru.pelraro.util.log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Formats of a field whose value a {@link LogFilter} hides: in plain JSON ({@code "title":"..."})
 * or in JSON written inside a JSON string ({@code \"title\":\"...\"}).
 */
public final class Formats {

    static final String HIDDEN = "***";

    private Formats() {
    }

    public interface Format {
        String hide(String text);
    }

    public static Format newJsonFormat(String field) {
        return new PatternFormat(Pattern.compile(
                "(\"" + Pattern.quote(field) + "\"\\s*:\\s*\")((?:[^\"\\\\]|\\\\.)*)(\")"));
    }

    public static Format newStringEncodedJsonFormat(String field) {
        // Here every quote is preceded by a backslash, and the value ends at the first
        // backslash-quote not inside an escape: {\"title\":\"Hi\"} inside a string gives
        // {\"title\":\"***\"}.
        return new PatternFormat(Pattern.compile(
                "(\\\\\"" + Pattern.quote(field) + "\\\\\"\\s*:\\s*\\\\\")((?:\\\\\\\\(?:\\\\.|[^\\\\])|\\\\[^\"\\\\]|[^\\\\])*)(\\\\\")"));
    }

    private static final class PatternFormat implements Format {
        private final Pattern pattern;

        PatternFormat(Pattern pattern) {
            this.pattern = pattern;
        }

        @Override
        public String hide(String text) {
            Matcher matcher = pattern.matcher(text);
            StringBuffer result = new StringBuffer();
            while (matcher.find()) {
                // quoteReplacement keeps a $ or a backslash in the kept groups from being read as
                // a replacement reference.
                matcher.appendReplacement(result,
                        Matcher.quoteReplacement(matcher.group(1) + HIDDEN + matcher.group(3)));
            }
            matcher.appendTail(result);
            return result.toString();
        }
    }
}
