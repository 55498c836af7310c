/*
 * Holds the content authority string as a process-wide static that any thread can read or replace.
 */
package ru.pelraro.database;

/**
 * The content authority of the mail database, set once by the app's setup.
 */
public class DatabaseConfig {

    /**
     * Volatile, so a value set on one thread is seen by reads on any other.
     */
    private static volatile String authority = "com.my.mailbox.content";

    public static String getAuthority() {
        return authority;
    }

    public static void setAuthority(String value) {
        authority = value;
    }
}
