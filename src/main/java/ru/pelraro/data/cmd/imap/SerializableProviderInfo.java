package ru.pelraro.data.cmd.imap;

import java.io.Serializable;

/**
 * Provider info that can be stored with the account.
 */
public interface SerializableProviderInfo extends ProviderInfo, Serializable {
}
