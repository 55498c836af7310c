/*
 * Reads the search settings from the current configuration once, into an immutable flag.
 */
package ru.pelraro.logic.search

import android.content.Context
import ru.pelraro.config.ConfigurationRepository

/**
 * The search settings of the current configuration: the new mail search is on when the
 * configuration enables it and does not force the old one.
 */
class SearchConfig(val isNewSearchEnabled: Boolean) {

    companion object {
        fun from(context: Context): SearchConfig {
            val search = ConfigurationRepository.from(context).getConfiguration().getSearchSettings()
            // Example: new search enabled but old search forced gives false; true needs enabled
            // and not forced.
            return SearchConfig(search.isNewMailsSearchEnabled() && !search.isForceOldMailSearch())
        }
    }
}
