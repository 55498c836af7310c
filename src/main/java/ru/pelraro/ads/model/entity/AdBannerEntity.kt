/*
 * Describes one stored ad banner row as up to three optional embedded banner variants plus the
 * configuration it belongs to. Equality, hashing and text output are written by hand over those
 * four properties.
 */
package ru.pelraro.ads.model.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity

import ru.pelraro.ads.model.entity.base.EntityId

@Entity
class AdBannerEntity(
    @Embedded val folderBanner: FolderBannerEntity? = null,
    @Embedded val inMessageBanner: InMessageBannerEntity? = null,
    @Embedded val interstitialBanner: InterstitialEntity? = null,
    @ColumnInfo val configId: Long,
) : EntityId() {

    /**
     * Compares only the four constructor properties, so nothing inherited from EntityId affects
     * equality. Two banners with the same variants and the same configId are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdBannerEntity) return false

        if (folderBanner != other.folderBanner) return false
        if (inMessageBanner != other.inMessageBanner) return false
        if (interstitialBanner != other.interstitialBanner) return false
        if (configId != other.configId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = folderBanner?.hashCode() ?: 0
        result = 31 * result + (inMessageBanner?.hashCode() ?: 0)
        result = 31 * result + (interstitialBanner?.hashCode() ?: 0)
        result = 31 * result + configId.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdBannerEntity(folderBanner=$folderBanner, inMessageBanner=$inMessageBanner, interstitialBanner=$interstitialBanner, configId=$configId)"
    }
}
