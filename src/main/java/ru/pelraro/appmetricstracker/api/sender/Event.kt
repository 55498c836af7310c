package ru.pelraro.appmetricstracker.api.sender

/**
 * One event of a finished session: its name and string params.
 */
public data class Event(
    val type: String,
    val params: Map<String, String> = emptyMap()
)
