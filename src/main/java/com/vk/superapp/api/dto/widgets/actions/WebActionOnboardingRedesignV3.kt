/*
 * Represents an action that carries nothing but an optional fallback action. parse builds it from
 * JSON through parseFallbackAction, and writeToParcel and the Parcel constructor carry it across a
 * Parcel.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

data class WebActionOnboardingRedesignV3(
    override val fallbackAction: WebAction?
) : WebAction() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(fallbackAction, flags)
    }

    constructor(parcel: Parcel) : this(
        fallbackAction = parcel.readParcelable(WebAction::class.java.classLoader)
    )

    companion object {
        // @JvmField exposes CREATOR as a static field, which is where the Android Parcelable
        // machinery looks for it.
        @JvmField
        val CREATOR: Parcelable.Creator<WebActionOnboardingRedesignV3> =
            object : Parcelable.Creator<WebActionOnboardingRedesignV3> {
            override fun createFromParcel(source: Parcel) = WebActionOnboardingRedesignV3(source)
            override fun newArray(size: Int) = arrayOfNulls<WebActionOnboardingRedesignV3?>(size)
        }

        fun parse(json: JSONObject) = WebActionOnboardingRedesignV3(
            fallbackAction = parseFallbackAction(json)
        )
    }
}
