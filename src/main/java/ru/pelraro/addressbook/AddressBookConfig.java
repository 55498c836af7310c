/*
 * A static holder for the authority string, which stays null until set. The field is volatile, so
 * a value set on one thread is seen by readers on other threads.
 */
package ru.pelraro.addressbook;

/**
 * The authority of the address book's content provider, set once at start.
 */
public final class AddressBookConfig {

    private static volatile String authority;

    private AddressBookConfig() {
    }

    public static void setAuthority(String value) {
        authority = value;
    }

    public static String getAuthority() {
        return authority;
    }
}
