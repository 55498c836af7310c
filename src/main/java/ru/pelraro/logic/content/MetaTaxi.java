/*
 * An immutable pair of the address text and its locale string, both kept exactly as given; nothing
 * here parses or validates them.
 */
package ru.pelraro.logic.content;

/**
 * A taxi ride found in a mail: the address as written there and the locale it is written in.
 */
public class MetaTaxi {

    private final String readableAddress;
    /**
     * Held as a plain string, not as a Locale object.
     */
    private final String locale;

    public MetaTaxi(String readableAddress, String locale) {
        this.readableAddress = readableAddress;
        this.locale = locale;
    }

    public String getReadableAddress() {
        return readableAddress;
    }

    public String getLocale() {
        return locale;
    }
}
