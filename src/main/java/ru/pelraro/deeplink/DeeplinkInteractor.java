/*
 * Routes deeplink URIs to observers registered with a scheme or host string, and keeps a URI that
 * nobody matches until a matching observer is added. The observer map and the waiting list are
 * guarded by the instance lock, while observer callbacks always run after the lock is released, on
 * the caller's thread.
 */
package ru.pelraro.deeplink;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands each deeplink to the observers added for its scheme or its host; a deeplink no observer
 * takes yet (a postponed one comes at start) waits for the first observer added for it.
 */
public class DeeplinkInteractor {

    /**
     * Keyed by observer, so adding the same observer again replaces its string but keeps its first
     * place; dispatch follows add order.
     */
    private final Map<DeeplinkObserver, String> observers = new LinkedHashMap<>();
    private final List<Uri> pending = new ArrayList<>();

    private static boolean matches(String schemeOrHost, Uri uri) {
        return schemeOrHost.equals(uri.getScheme()) || schemeOrHost.equals(uri.getHost());
    }

    public void addObserver(String schemeOrHost, DeeplinkObserver observer) {
        List<Uri> waiting = new ArrayList<>();
        synchronized (this) {
            observers.put(observer, schemeOrHost);
            for (Iterator<Uri> it = pending.iterator(); it.hasNext(); ) {
                Uri uri = it.next();
                if (matches(schemeOrHost, uri)) {
                    waiting.add(uri);
                    it.remove();
                }
            }
        }
        // Called outside the lock, so an observer may add or remove observers from its callback
        // without blocking other threads.
        for (Uri uri : waiting) {
            observer.onDeeplinkReceived(uri);
        }
    }

    public synchronized void removeObserver(DeeplinkObserver observer) {
        observers.remove(observer);
    }

    public void handleDeeplink(Uri uri) {
        List<DeeplinkObserver> receivers = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<DeeplinkObserver, String> entry : observers.entrySet()) {
                if (matches(entry.getValue(), uri)) {
                    receivers.add(entry.getKey());
                }
            }
            if (receivers.isEmpty()) {
                // Kept only when no observer matched; it is later handed to the first matching
                // observer added and then dropped, so observers added after that never see it.
                pending.add(uri);
            }
        }
        for (DeeplinkObserver observer : receivers) {
            observer.onDeeplinkReceived(uri);
        }
    }
}
