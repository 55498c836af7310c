/*
 * Builds avatar urls from the host provider, which it asks on every call. Instances come only from
 * Builder, because the constructor is private.
 */
package ru.pelraro.imageloader;

import ru.pelraro.network.PreferenceHostProvider;

/**
 * Avatar addresses on the server that the host provider currently names, so a stored host takes
 * effect on the next address made.
 */
public class AvatarUrlCreatorImpl implements AvatarUrlCreator {

    private final PreferenceHostProvider hostProvider;

    private AvatarUrlCreatorImpl(PreferenceHostProvider hostProvider) {
        this.hostProvider = hostProvider;
    }

    @Override
    public String createAvatarUrl(String email) {
        // The address is added as the "email" query parameter, which Uri.Builder percent-encodes,
        // so characters such as "+" survive.
        return hostProvider.getUrlBuilder().appendQueryParameter("email", email).build().toString();
    }

    public static class Builder {

        private final PreferenceHostProvider hostProvider;

        public Builder(PreferenceHostProvider hostProvider) {
            this.hostProvider = hostProvider;
        }

        public AvatarUrlCreator build() {
            return new AvatarUrlCreatorImpl(hostProvider);
        }
    }
}
