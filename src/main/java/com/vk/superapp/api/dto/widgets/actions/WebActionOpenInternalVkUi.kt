/*
 * Holds a URL plus an optional fallback action. parse builds it from JSON and returns null when
 * url is missing or empty. writeToParcel writes url before the fallback, and the Parcel
 * constructor must read them back in that same order.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

data class WebActionOpenInternalVkUi(
    val url: String,
    override val fallbackAction: WebAction?
) : WebAction() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeParcelable(fallbackAction, flags)
    }

    constructor(parcel: Parcel) : this(
        url = parcel.readString()!!,
        fallbackAction = parcel.readParcelable(WebAction::class.java.classLoader)
    )

    /**
     * Naming the companion CREATOR makes it the class's static CREATOR field, so the companion
     * itself serves as the Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<WebActionOpenInternalVkUi> {
        fun parse(json: JSONObject): WebActionOpenInternalVkUi? {
            val url = json.optString("url")
            return if (!url.isNullOrEmpty()) {
                WebActionOpenInternalVkUi(
                    url = url,
                    fallbackAction = parseFallbackAction(json)
                )
            } else {
                null
            }
        }
        override fun createFromParcel(parcel: Parcel): WebActionOpenInternalVkUi {
            return WebActionOpenInternalVkUi(parcel)
        }

        override fun newArray(size: Int): Array<WebActionOpenInternalVkUi?> {
            return arrayOfNulls(size)
        }
    }
}
