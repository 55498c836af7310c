/*
 * Holds a section id and an optional fallback action. parse requires the JSON key section_id, and
 * getString throws JSONException when that key is absent instead of returning null. The Parcel
 * constructor reads sectionId and then the fallback, matching the write order in writeToParcel.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

data class WebActionOpenSection(
    val sectionId: String,
    override val fallbackAction: WebAction?
) : WebAction() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionId)
        parcel.writeParcelable(fallbackAction, flags)
    }

    /**
     * readString()!! throws NullPointerException if the parcel holds null at this position.
     */
    constructor(parcel: Parcel) : this(
        sectionId = parcel.readString()!!,
        fallbackAction = parcel.readParcelable(WebAction::class.java.classLoader)
    )

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WebActionOpenSection> =
            object : Parcelable.Creator<WebActionOpenSection> {
                override fun createFromParcel(parcel: Parcel) = WebActionOpenSection(parcel)
                override fun newArray(size: Int) = arrayOfNulls<WebActionOpenSection>(size)
            }

        fun parse(json: JSONObject) = WebActionOpenSection(
            sectionId = json.getString("section_id"),
            fallbackAction = parseFallbackAction(json)
        )
    }
}
