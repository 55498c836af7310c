/*
 * Decodes Base64 text into bytes through the platform's android.util.Base64 decoder; the class
 * only decodes.
 */
package ru.pelraro.utils;

import android.util.Base64;

/**
 * Base64 in its standard alphabet, with padding.
 */
public class Base64Coder {

    /**
     * @throws IllegalArgumentException when the text is not Base64
     */
    public static byte[] decode(String s) {
        return Base64.decode(s, Base64.NO_WRAP);
    }
}
