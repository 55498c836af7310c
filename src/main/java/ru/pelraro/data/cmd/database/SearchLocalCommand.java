/*
 * Holds only the query normalization that the local search shares with its index.
 */
package ru.pelraro.data.cmd.database;

/**
 * Searches the mails kept on the device. Only the query normalization the index shares is here.
 */
public class SearchLocalCommand {

    /**
     * Trims the query and joins its words with single spaces.
     */
    public static String normalizeQuery(String query) {
        // Example: "  foo   bar " becomes "foo bar". A null query throws here.
        return query.trim().replaceAll("\\s+", " ");
    }
}
