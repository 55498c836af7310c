/*
 * Notifies registered ResourceObservers of changes, using content type strings rather than URIs as
 * the key. Each notify method maps its URIs to types through the UriMapper and removes duplicates.
 * It then passes the set to the matching method, which calls one event on each observer whose own
 * types share at least one entry with it. setUriMapper must be called before any notify method.
 */
package ru.pelraro.data.dao;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "ResourceObservable")
public abstract class ResourceObservable extends CopyOnWriteObservable<ResourceObserver> {

    private static final Log LOG = Log.getLog(ResourceObservable.class);

    private UriMapper mUriMapper;

    /**
     * The LinkedHashSet keeps the first-seen order and drops repeats. For example, two URIs that
     * map to the same type become one entry. An empty array gives an empty set, and then no
     * observer matches.
     */
    @NonNull
    private Set<String> getTypes(Uri[] uris) {
        final Set<String> types = new LinkedHashSet<>();
        for (Uri uri : uris) {
            types.add(getType(uri));
        }
        return types;
    }

    /**
     * An observer is called once, however many of its types appear in the set.
     */
    public void changedUri(Set<String> types) {
        for (ResourceObserver observer : getObservers()) {
            if (CollectionUtils.containsAny(observer.getObserverTypes(), types)) {
                observer.onChanged();
            }
        }
    }

    public void cleanedUpUri(Set<String> types) {
        LOG.d("CleanedUp URI " + types);
        for (ResourceObserver observer : getObservers()) {
            if (CollectionUtils.containsAny(observer.getObserverTypes(), types)) {
                observer.onCleanedUp();
            }
        }
    }

    public void invalidatedUri(Set<String> types) {
        LOG.d("Invalidated URI " + types);
        for (ResourceObserver observer : getObservers()) {
            if (CollectionUtils.containsAny(observer.getObserverTypes(), types)) {
                observer.onInvalidated();
            }
        }
    }

    /**
     * All types are computed before any observer is called. An exception from the mapper therefore
     * aborts the whole notification with no observer called.
     */
    protected String getType(Uri uri) {
        return mUriMapper.getContentType(uri);
    }

    public void notifyCleanedUp(final Uri... uris) {
        cleanedUpUri(getTypes(uris));
    }

    public void notifyResourceChanged(final Uri... uris) {
        changedUri(getTypes(uris));
    }

    public void notifyResourceInvalidated(final Uri... uris) {
        invalidatedUri(getTypes(uris));
    }

    public void setUriMapper(UriMapper mUriMapper) {
        this.mUriMapper = mUriMapper;
    }
}
