/*
 * Wraps a map of last-seen times by address, copied at construction into an unmodifiable map.
 * Later changes to the caller's map do not reach it, and callers of getLastSeen() cannot change
 * it. LastSeenCache merges the whole map into its own.
 */
package ru.pelraro.ui.addressbook.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * When the users were last seen online, in milliseconds, by address.
 */
public class UsersLastSeenInfo {

    private final Map<String, Long> lastSeen;

    public UsersLastSeenInfo(Map<String, Long> lastSeen) {
        this.lastSeen = Collections.unmodifiableMap(new HashMap<>(lastSeen));
    }

    public Map<String, Long> getLastSeen() {
        return lastSeen;
    }

    /**
     * Null when the user's last visit is not known.
     */
    public Long getLastSeen(String email) {
        return lastSeen.get(email);
    }
}
