/*
 * Merges the last-seen times from every loaded UsersLastSeenInfo into one static concurrent map
 * keyed by address. Entries are never removed one at a time; only clear() empties the map.
 */
package ru.pelraro.ui.addressbook.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.pelraro.ui.addressbook.model.UsersLastSeenInfo;

/**
 * The last visits of the users loaded so far, in milliseconds by address, for all accounts.
 */
public final class LastSeenCache {

    private static final Map<String, Long> LAST_SEEN = new ConcurrentHashMap<>();

    private LastSeenCache() {
    }

    public static void put(UsersLastSeenInfo info) {
        // putAll overwrites an address already present, so the most recently loaded time wins. A
        // null key or value would throw, since ConcurrentHashMap rejects nulls.
        LAST_SEEN.putAll(info.getLastSeen());
    }

    /**
     * Null when the user's last visit has not been loaded.
     */
    public static Long get(String email) {
        return LAST_SEEN.get(email);
    }

    public static void clear() {
        LAST_SEEN.clear();
    }
}
