/*
 * Holds a URL, a Target mode and an optional fallback action, and as an open class it defines
 * equals and hashCode by hand over those three fields. parse picks the target from JSON and
 * returns null when there is no url. The parcel form stores the target by its enum name and
 * rebuilds it with valueOf.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

open class WebActionOpenUrl(
    val url: String,
    val target: Target = Target.default_,
    override val fallbackAction: WebAction?
) : WebAction() {

    override fun equals(other: Any?) = other is WebActionOpenUrl
            && url == other.url && target == other.target && fallbackAction == other.fallbackAction

    override fun hashCode(): Int {
        // With a url hash of 2 and a target hash of 5, the result is 67; a non-null fallback with
        // hash 4 then makes it 31 * 67 + 4 = 2081.
        var result = 31 * url.hashCode() + target.hashCode()
        // the fallback action only contributes when present
        if (fallbackAction != null) {
            result = 31 * result + (fallbackAction?.hashCode() ?: 0)
        }
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(target.name)
        parcel.writeParcelable(fallbackAction, flags)
    }

    enum class Target {
        external, internal, internal_hidden, authorize, default_
    }

    constructor(parcel: Parcel) : this(
        url = parcel.readString()!!,
        target = Target.valueOf(parcel.readString()!!),
        fallbackAction = parcel.readParcelable(WebAction::class.java.classLoader)
    )

    companion object CREATOR : Parcelable.Creator<WebActionOpenUrl> {
        fun parse(json: JSONObject): WebActionOpenUrl? {
            val targetString = json.optString("target")
            // Matching is exact on the constant name, so a missing, unknown or differently cased
            // target such as External becomes default_.
            val target = Target.values().firstOrNull { it.name == targetString } ?: Target.default_
            val url = json.optString("url")

            return if (!url.isNullOrEmpty()) {
                WebActionOpenUrl(
                    url = url,
                    target = target,
                    fallbackAction = parseFallbackAction(json)
                )
            } else {
                null
            }
        }


        override fun createFromParcel(parcel: Parcel): WebActionOpenUrl {
            return WebActionOpenUrl(parcel)
        }

        override fun newArray(size: Int): Array<WebActionOpenUrl?> {
            return arrayOfNulls(size)
        }
    }
}
