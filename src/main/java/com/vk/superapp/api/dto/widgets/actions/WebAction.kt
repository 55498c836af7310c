/*
 * Bases the widget tap actions on one Parcelable class, whose companion dispatches JSON to a
 * subclass parser by its "type" string.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcelable
import org.json.JSONObject

/**
 * What a widget does when tapped, read from its JSON by "type"; an action the app cannot perform
 * may name a fallback action to perform instead.
 */
abstract class WebAction : Parcelable {

    abstract val fallbackAction: WebAction?

    override fun describeContents() = 0

    companion object {
        /** The action of json by its "type", or null for an unknown type or an incomplete action. */
        fun parse(json: JSONObject): WebAction? = when (json.optString("type")) {
            "open_url" -> WebActionOpenUrl.parse(json)
            "open_section" -> WebActionOpenSection.parse(json)
            "open_internal_vkui" -> WebActionOpenInternalVkUi.parse(json)
            "onboarding_redesign_v3" -> WebActionOnboardingRedesignV3.parse(json)
            else -> null
        }

        /**
         * Reads the nested "fallback_action" object through the same type dispatch. When it is
         * absent, not an object or of an unknown type, the result is null.
         */
        fun parseFallbackAction(json: JSONObject): WebAction? =
            json.optJSONObject("fallback_action")?.let { parse(it) }
    }
}
