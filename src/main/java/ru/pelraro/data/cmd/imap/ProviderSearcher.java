/*
 * Looks up provider settings either from an account's own servers config or by matching a domain
 * in a providers list.
 */
package ru.pelraro.data.cmd.imap;

import androidx.annotation.Nullable;

/**
 * Finds the provider an account's servers come from.
 */
public interface ProviderSearcher {

    @Nullable
    SerializableProviderInfo findByServersConfig(@Nullable String serversConfig);

    @Nullable
    SerializableProviderInfo findByDomain(String providersConfig, String domain);
}
