/*
 * A Room record of a provider's extras: the columns of the native info are embedded into the
 * owning row, and the raw JSON stays private behind json().
 */
package ru.pelraro.ads.model.entity

import androidx.room.Embedded

/**
 * The extra data a provider comes with: its link, native action and the raw json (AdChoices).
 */
data class AdExtras(
    val type: ExtrasType,
    val url: String?,
    @Embedded val nativeInfo: NativeInfo?,
    private val extrasJson: String?
) {
    fun json(): String? = extrasJson

    data class NativeInfo(val deeplink: String?, val params: Map<String, String>?)
}
