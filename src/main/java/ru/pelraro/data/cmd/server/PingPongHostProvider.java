/*
 * Builds the pong url from the callback url and swaps only its authority when the preference holds
 * a host.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;

/**
 * Where a pong goes: the callback url the push named, on the host the "ping_pong_host" setting
 * gives instead where it is set.
 */
public class PingPongHostProvider {

    private final Context context;
    private final Uri callbackUrl;

    public PingPongHostProvider(Context context, Uri callbackUrl) {
        this.context = context;
        this.callbackUrl = callbackUrl;
    }

    public Uri.Builder getUrlBuilder() {
        String host = PreferenceManager.getDefaultSharedPreferences(context).getString("ping_pong_host", null);
        Uri.Builder builder = callbackUrl.buildUpon();
        return host == null ? builder : builder.encodedAuthority(host);
    }
}
