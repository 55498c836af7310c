/*
 * Keeps the filters of every account keyed by their generated id and hands the UI those of one
 * login. setLogin picks the login that getFilters compares with each filter's account name; until
 * it is set, getFilters returns an empty list. Changes are notified on the filter content URI of
 * the current profile's login, so notifying needs a profile.
 */
package ru.pelraro.data.cache;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.logic.content.MailboxContext;

/**
 * The filters of all accounts by generated id; getFilters reads those of the login last set.
 */
public class FiltersCache extends SimpleCacheImpl<Filter, Integer> {

    private volatile String login;

    public FiltersCache(MailboxContext mailboxContext, ResourceObservable resourceObservable) {
        super(mailboxContext, resourceObservable);
    }

    public void setLogin(String login) {
        this.login = login;
    }

    /**
     * The login's filters in the order the user set.
     */
    public List<Filter> getFilters() {
        // A fresh list on each call, so callers may sort or change it without touching the cache.
        List<Filter> result = new ArrayList<>();
        for (Filter filter : values()) {
            if (login != null && login.equals(filter.getAccountName())) {
                result.add(filter);
            }
        }
        Collections.sort(result, new Filter.UserComparator());
        return result;
    }

    @Override
    protected void setupUriBuilder() {
        setUriBuilder(new UriBuilder() {
            @Override
            public Uri getUri() {
                // The login is read each time a notification is sent, so a change of profile is
                // followed; a current profile must exist at that moment.
                return Filter.getContentUri(getMailboxContext().getProfile().getLogin());
            }
        });
    }

    @Override
    public void updateItem(Filter object) {
        putItem(object.getGeneratedId(), object);
    }
}
