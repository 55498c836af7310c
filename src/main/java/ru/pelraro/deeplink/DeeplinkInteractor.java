package ru.pelraro.deeplink;

import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands each deeplink to the observers added for its scheme or its host.
 */
public class DeeplinkInteractor {

    private final Map<DeeplinkObserver, String> observers = new LinkedHashMap<>();

    public synchronized void addObserver(String schemeOrHost, DeeplinkObserver observer) {
        observers.put(observer, schemeOrHost);
    }

    public synchronized void removeObserver(DeeplinkObserver observer) {
        observers.remove(observer);
    }

    public void handleDeeplink(Uri uri) {
        List<DeeplinkObserver> receivers = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<DeeplinkObserver, String> entry : observers.entrySet()) {
                if (entry.getValue().equals(uri.getScheme()) || entry.getValue().equals(uri.getHost())) {
                    receivers.add(entry.getKey());
                }
            }
        }
        for (DeeplinkObserver observer : receivers) {
            observer.onDeeplinkReceived(uri);
        }
    }
}
