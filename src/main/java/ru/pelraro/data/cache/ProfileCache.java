package ru.pelraro.data.cache;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.MailboxContext;

/**
 * The profiles of the accounts, by login.
 */
public class ProfileCache extends SimpleCacheImpl<MailboxProfile, String> {

    private final Map<String, MailboxProfile> profiles = new ConcurrentHashMap<>();

    public ProfileCache(MailboxContext mailboxContext, ResourceObservable resourceObservable) {
        super(mailboxContext, resourceObservable);
    }

    public void remove(String login) {
        if (profiles.remove(login) != null) {
            notifyChanged();
        }
    }

    /**
     * The profiles in their natural order.
     */
    public List<MailboxProfile> toList() {
        List<MailboxProfile> list = new ArrayList<>(profiles.values());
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
    public MailboxProfile get(String key) {
        return profiles.get(key);
    }

    @Override
    public void putItem(String key, MailboxProfile value) {
        profiles.put(key, value);
    }

    @Override
    public void removeItem(String key) {
        profiles.remove(key);
    }

    @Override
    public void updateItem(MailboxProfile object) {
        putItem(object.getLogin(), object);
    }

    @Override
    public void clear() {
        profiles.clear();
    }

    @Override
    public int size() {
        return profiles.size();
    }
}
