/*
 * Each object carries the short name that the error is stored by.
 */
package ru.pelraro.appmetricstracker.monitors.traffic.tagged

/** How a tagged request failed. */
sealed class RequestError(val name: String) {
    object Timeout : RequestError("timeout")
    object Network : RequestError("network")
    object Parsing : RequestError("parsing")
    object App : RequestError("app")

    companion object {
        /**
         * An unknown name, or an empty one, gives null, which TaggedTrafficMetric reads as no
         * error.
         */
        fun of(name: String): RequestError? = listOf(Timeout, Network, Parsing, App).firstOrNull { it.name == name }
    }
}
