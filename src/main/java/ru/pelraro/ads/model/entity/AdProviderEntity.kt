/*
 * Holds one ad provider's settings for a banner: its type, placement, timeout, provider-specific
 * strings and optional extras. Extras are turned into AdChoicesExtras on each read, using a Moshi
 * instance built for each entity. withBannerId produces a copy tied to a banner. equals, hashCode
 * and toString cover only the nine constructor properties.
 */
package ru.pelraro.ads.model.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.data.AdChoicesExtras
import ru.pelraro.ads.model.entity.base.EntityId

@Entity
class AdProviderEntity(
    @Embedded val extras: AdExtras?,
    @ColumnInfo val type: AdProviderType,
    @ColumnInfo val placementId: String,
    @ColumnInfo val delayTimeout: Long,
    @ColumnInfo val mytargetPayload: String?,
    @ColumnInfo val mytargetData: String?,
    @ColumnInfo val fbBid: String?,
    @ColumnInfo val prebidId: String?,
    @ColumnInfo val bannerId: Long?,
) : EntityId() {
    private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * This is not a constructor property, so it is left out of equals, hashCode and toString. A
     * copy made by withBannerId starts with an empty list again.
     */
    @Transient
    var statistics: List<AdStatisticEntity> = emptyList()

    /**
     * Recomputed on every access. It yields null when extras is null, when its json() gives null,
     * or when Moshi throws while parsing; a JSON null literal also ends as null.
     */
    val adChoicesExtras
        get() = extras?.json()?.let {
            try {
                moshi.adapter(AdChoicesExtras::class.java).fromJson(it)
            } catch (ignore: Exception) {
                null
            }
        }

    fun getCustomParams(): Map<String, String>? {
        return null
    }

    /**
     * Copies every constructor property except bannerId, which takes the argument; the source
     * object is left unchanged.
     */
    fun withBannerId(bannerId: Long) = AdProviderEntity(
        extras,
        type,
        placementId,
        delayTimeout,
        mytargetPayload,
        mytargetData,
        fbBid,
        prebidId,
        bannerId
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdProviderEntity) return false

        if (extras != other.extras) return false
        if (type != other.type) return false
        if (placementId != other.placementId) return false
        if (delayTimeout != other.delayTimeout) return false
        if (mytargetPayload != other.mytargetPayload) return false
        if (mytargetData != other.mytargetData) return false
        if (fbBid != other.fbBid) return false
        if (prebidId != other.prebidId) return false
        if (bannerId != other.bannerId) return false

        return true
    }

    /**
     * Combines the fields with the usual 31 multiplier, with nullable ones counting as 0. It uses
     * the same fields that equals compares, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = extras?.hashCode() ?: 0
        result = 31 * result + type.hashCode()
        result = 31 * result + placementId.hashCode()
        result = 31 * result + delayTimeout.hashCode()
        result = 31 * result + (mytargetPayload?.hashCode() ?: 0)
        result = 31 * result + (mytargetData?.hashCode() ?: 0)
        result = 31 * result + (fbBid?.hashCode() ?: 0)
        result = 31 * result + (prebidId?.hashCode() ?: 0)
        result = 31 * result + (bannerId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdProviderEntity(extras=$extras, type=$type, placementId=$placementId, delayTimeout=$delayTimeout, mytargetPayload=$mytargetPayload, mytargetData=$mytargetData, fbBid=$fbBid, prebidId=$prebidId, bannerId=$bannerId)"
    }
}
