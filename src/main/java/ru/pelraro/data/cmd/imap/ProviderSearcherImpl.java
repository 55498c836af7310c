/*
 * Builds provider info from JSON configs through ProvidersParser. One method wraps an account's
 * parsed servers config, and the other scans a providers list for a matching domain. Both log a
 * parse error and return null instead of throwing.
 */
package ru.pelraro.data.cmd.imap;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.logic.content.ImapDomainMatchInfo;
import ru.pelraro.logic.content.ImapPersistProviderInfo;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "ProviderSearcherImpl", logLevel = Level.D)
public class ProviderSearcherImpl implements ProviderSearcher {
    private static final Log LOG = Log.getLog(ProviderSearcherImpl.class);

    @Nullable
    @Override
    public SerializableProviderInfo findByServersConfig(@Nullable String serversConfig) {
        // A null or empty config skips parsing and yields no provider.
        if (TextUtils.isEmpty(serversConfig)) {
            return null;
        }
        try {
            return new ProviderInfoImpl(new ProvidersParser().parseServersConfig(serversConfig));
        } catch (JSONException e) {
            LOG.e("Cannot parse servers config", e);
            return null;
        }
    }

    @Nullable
    @Override
    public SerializableProviderInfo findByDomain(String providersConfig, String domain) {
        try {
            // Providers and their domains are tried in config order, so the first provider that
            // lists the domain wins. Domains compare ignoring case, so EXAMPLE.org matches
            // example.org.
            for (ImapPersistProviderInfo provider : new ProvidersParser().getProviders(providersConfig)) {
                for (ImapDomainMatchInfo match : provider.getDomainMatches()) {
                    if (match.getDomain().equalsIgnoreCase(domain)) {
                        return new ProviderInfoImpl(provider);
                    }
                }
            }
        } catch (JSONException e) {
            LOG.e("Cannot parse providers config", e);
        }
        // A parse failure and a domain that no provider lists both end here in null.
        return null;
    }
}
