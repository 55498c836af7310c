package ru.pelraro.utils;

import java.util.Base64;

/**
 * Base64 in its standard alphabet, with padding.
 */
public class Base64Coder {

    public static byte[] decode(String s) {
        return Base64.getDecoder().decode(s);
    }

}
