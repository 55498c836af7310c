/*
 * Wraps the value with JSONObject.wrap and prints it; a value wrap cannot handle gives the text
 * "null".
 */
package ru.pelraro.utils;

import org.json.JSONObject;

/**
 * JSON text of plain values: collections become arrays, maps objects.
 */
public class JsonUtils {

    public static String toJson(Object value) {
        return String.valueOf(JSONObject.wrap(value));
    }
}
