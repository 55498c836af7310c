package ru.pelraro.ads.model.data

/**
 * One AdChoices menu entry: a url to open, or else a payload for the ads manager to act on.
 */
data class AdChoicesAction(
    val title: String,
    val url: String? = null,
    val payload: String? = null,
    val hidesBanner: Boolean = false
)
