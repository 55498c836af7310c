package ru.pelraro.ads.model.data

/**
 * The AdChoices menu of a provider, read from its extras json.
 */
data class AdChoicesExtras(val actions: List<AdChoicesAction> = emptyList())
