package ru.pelraro.utils.rfc822;

/**
 * One address of an RFC 822 address list: the platform's token with the name it is shown by.
 */
public class Rfc822Token extends android.text.util.Rfc822Token {

    public Rfc822Token(String name, String address, String comment) {
        super(name, address, comment);
    }

    public String getDisplayName() {
        return getName();
    }
}
