/*
 * Gives commands on thread and mail rows a helper that builds SQL expressions setting or clearing
 * one bit of a "changes" column.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

/**
 * Base for database commands on threads and mails, whose "changes" columns hold one bit per
 * local change.
 */
public abstract class BaseThreadsAndMailsDbCmd<P, T, ID> extends DatabaseCommandBase<P, T, ID> {

    public BaseThreadsAndMailsDbCmd(Context context, Class<T> tClass, P params) {
        super(context, tClass, params);
    }

    /**
     * The SQL expression that sets (value true) or clears the given bit of the column.
     */
    public static String buildBitExpression(String column, int bitIndex, boolean value) {
        // For example, column "changes" with bit 2 gives mask 4. True produces "(changes | 4)",
        // and false produces "(changes & -5)", because ~4 is -5.
        int mask = 1 << bitIndex;
        return value ? "(" + column + " | " + mask + ")" : "(" + column + " & " + ~mask + ")";
    }
}
