/*
 * Callback that DeeplinkInteractor calls with each matching URI, declared non-null.
 */
package ru.pelraro.deeplink;

import android.net.Uri;

import androidx.annotation.NonNull;

public interface DeeplinkObserver {
    void onDeeplinkReceived(@NonNull Uri uri);
}
