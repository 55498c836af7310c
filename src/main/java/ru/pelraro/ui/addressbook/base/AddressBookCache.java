/*
 * Keeps one contact list per login in a static concurrent map, shared by every screen in the
 * process. Both put and get copy the list. So later changes by the caller, or by a reader, never
 * reach the cached copy.
 */
package ru.pelraro.ui.addressbook.base;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.pelraro.data.contact.Contact;

/**
 * The address book contacts last loaded for each account, shown while the list reloads.
 */
public final class AddressBookCache {

    private static final Map<String, List<Contact>> CONTACTS = new ConcurrentHashMap<>();

    private AddressBookCache() {
    }

    /**
     * The login must not be null, since ConcurrentHashMap rejects null keys. A second put for the
     * same login replaces the first.
     */
    public static void put(String login, List<Contact> contacts) {
        CONTACTS.put(login, new ArrayList<>(contacts));
    }

    /**
     * Null when nothing is cached for the account.
     */
    public static List<Contact> get(String login) {
        List<Contact> contacts = CONTACTS.get(login);
        return contacts == null ? null : new ArrayList<>(contacts);
    }

    public static void clear(String login) {
        CONTACTS.remove(login);
    }
}
