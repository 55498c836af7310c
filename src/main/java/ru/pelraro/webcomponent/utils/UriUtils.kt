/*
 * Returns uri with only its query rewritten, keeping its path and fragment. The new query holds
 * first uri's own parameters that additional lacks, then all of additional's, each value repeated
 * as often as it occurs. Example: ?a=1&b=2&b=3 merged with ?b=9&c=4 gives ?a=1&b=9&c=4.
 */
package ru.pelraro.webcomponent.utils

import android.net.Uri

object UriUtils {
    /**
     * Adds the query parameters of additional to uri; a parameter present in both takes the value
     * of additional.
     */
    @JvmStatic
    fun mergeQueryParameters(uri: Uri, additional: Uri): Uri {
        val names = additional.queryParameterNames
        val builder = uri.buildUpon().clearQuery()
        for (name in uri.queryParameterNames) {
            if (name !in names) {
                uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
            }
        }
        for (name in names) {
            additional.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
        }
        return builder.build()
    }
}
