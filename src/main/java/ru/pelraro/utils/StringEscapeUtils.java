/*
 * Doubles single quotes for SQL string literals, so it's becomes it''s; null passes through as
 * null.
 */
package ru.pelraro.utils;

/**
 * Escaping of text written into SQL.
 */
public class StringEscapeUtils {

    /**
     * Doubles each single quote, so the text can stand inside an SQL string literal.
     */
    public static String escapeSql(String str) {
        return str == null ? null : str.replace("'", "''");
    }
}
