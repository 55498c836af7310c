/*
 * Keeps the profile of each account keyed by login and notifies on one profile URI that needs no
 * current login, so it works before any profile is chosen.
 */
package ru.pelraro.data.cache;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.MailboxContext;

/**
 * The profiles of the accounts, by login.
 */
public class ProfileCache extends SimpleCacheImpl<MailboxProfile, String> {

    public ProfileCache(MailboxContext mailboxContext, ResourceObservable resourceObservable) {
        super(mailboxContext, resourceObservable);
    }

    public void remove(String login) {
        // Notifies only when a profile was actually there.
        if (get(login) != null) {
            removeItem(login);
            notifyChanged();
        }
    }

    /**
     * The profiles in their natural order.
     */
    public List<MailboxProfile> toList() {
        // Sorted in a copy, so the map itself is untouched.
        List<MailboxProfile> list = new ArrayList<>(values());
        Collections.sort(list);
        return list;
    }

    @Override
    protected void setupUriBuilder() {
        setUriBuilder(new UriBuilder() {
            @Override
            public Uri getUri() {
                return MailboxProfile.getContentUri();
            }
        });
    }

    @Override
    public void updateItem(MailboxProfile object) {
        // Keyed by login, the same key that get and remove take.
        putItem(object.getLogin(), object);
    }
}
