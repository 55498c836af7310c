/*
 * Appends everything into one StringBuilder and uses the first flag to put ", " between entries,
 * but never right after the message or an opening brace.
 */
package ru.pelraro.util.log;

/**
 * Builds a log line of a message and named values, such as {@code Changing. {itemId=5, position=2}}.
 * addObject opens a named group that endObject closes.
 */
public class LogBuilder {

    private final StringBuilder text = new StringBuilder();
    private boolean first = true;

    public LogBuilder() {
    }

    public LogBuilder(String message) {
        // build trims this trailing space when nothing follows.
        text.append(message).append(' ');
    }

    public LogBuilder addObject(String name) {
        separate();
        text.append(name).append('{');
        // Reset so the group's first value gets no comma.
        first = true;
        return this;
    }

    public LogBuilder endObject() {
        text.append('}');
        // Set so the next entry after the group gets a comma.
        first = false;
        return this;
    }

    public LogBuilder addString(String key, String value) {
        return add(key, value);
    }

    public LogBuilder addInteger(String key, int value) {
        return add(key, value);
    }

    public LogBuilder addLong(String key, long value) {
        return add(key, value);
    }

    public LogBuilder addBool(String key, boolean value) {
        return add(key, value);
    }

    private LogBuilder add(String key, Object value) {
        separate();
        text.append(key).append('=').append(value);
        return this;
    }

    private void separate() {
        if (!first) {
            text.append(", ");
        }
        first = false;
    }

    public String build() {
        // For example, new LogBuilder("Changing.").addObject("item").addInteger("id",
        // 5).addInteger("pos", 2).endObject() gives "Changing. item{id=5, pos=2}".
        return text.toString().trim();
    }

    @Override
    public String toString() {
        return build();
    }
}
