/*
 * Loads the url with the extra parameter appended, but gives Glide the bare url as the cache key.
 */
package ru.pelraro.util;

import android.net.Uri;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * A url loaded with one more query parameter (a token); Glide caches it under the url without
 * it, so a new token does not load the image again.
 */
public class GlideUrlWithQueryParameter extends GlideUrl {

    private final String url;

    public GlideUrlWithQueryParameter(String url, String name, String value) {
        super(Uri.parse(url).buildUpon().appendQueryParameter(name, value).build().toString());
        // Example: url u loaded with token=1 and later with token=2 fetches two different
        // addresses but shares the cache key u.
        this.url = url;
    }

    @Override
    public String getCacheKey() {
        return url;
    }
}
