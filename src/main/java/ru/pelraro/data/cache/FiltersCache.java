package ru.pelraro.data.cache;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.logic.content.MailboxContext;

/**
 * The filters of all accounts by generated id; getFilters reads those of the login last set.
 */
public class FiltersCache extends SimpleCacheImpl<Filter, Integer> {

    private final Map<Integer, Filter> filters = new ConcurrentHashMap<>();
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
        List<Filter> result = new ArrayList<>();
        for (Filter filter : filters.values()) {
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
                return Filter.getContentUri(getMailboxContext().getProfile().getLogin());
            }
        });
    }

    @Override
    public Filter get(Integer key) {
        return filters.get(key);
    }

    @Override
    public void putItem(Integer key, Filter value) {
        filters.put(key, value);
    }

    @Override
    public void removeItem(Integer key) {
        filters.remove(key);
    }

    @Override
    public void updateItem(Filter object) {
        putItem(object.getGeneratedId(), object);
    }

    @Override
    public void clear() {
        filters.clear();
    }

    @Override
    public int size() {
        return filters.size();
    }
}
