/*
 * A static holder. The field is volatile, so a read on any thread sees the last value set.
 * getAuthority returns null before setAuthority is called.
 */
package ru.pelraro.systemaddressbook;

/**
 * The authority of the system address book's sync, the application's own package, set once at start.
 */
public final class SystemAddressBookConfig {

    private static volatile String authority;

    private SystemAddressBookConfig() {
    }

    public static void setAuthority(String value) {
        authority = value;
    }

    public static String getAuthority() {
        return authority;
    }
}
