/*
 * Extends the platform token with a display name that falls back to the address when the name is
 * null or empty, since TextUtils.isEmpty treats both as empty.
 */
package ru.pelraro.utils.rfc822;

import android.text.TextUtils;

/**
 * One address of an RFC 822 address list: the platform's token with the name it is shown by.
 */
public class Rfc822Token extends android.text.util.Rfc822Token {

    public Rfc822Token(String name, String address, String comment) {
        super(name, address, comment);
    }

    /** The name, or the address where there is none. */
    public String getDisplayName() {
        return TextUtils.isEmpty(getName()) ? getAddress() : getName();
    }
}
