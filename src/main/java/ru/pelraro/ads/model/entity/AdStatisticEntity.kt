/*
 * Records one statistic URL to report for an ad action, with its action kind, attempt count and
 * links to a banner and an extras provider. ActionType parses raw names and, through its visitor,
 * treats the two click kinds as multiple and every other kind as one-time. The with methods return
 * copies re-linked to a banner.
 */
package ru.pelraro.ads.model.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

import ru.pelraro.ads.model.entity.base.EntityId

@Entity
class AdStatisticEntity(
    @ColumnInfo val statisticUrl: String,
    @ColumnInfo val actionType: ActionType,
    @ColumnInfo val attemptCount: Int = 0,
    @ColumnInfo val bannerId: Long?,
    @ColumnInfo val extrasProviderId: Long?,
) : EntityId() {

    /**
     * Drops any extras link by setting extrasProviderId to null, while keeping the URL, the action
     * and attemptCount.
     */
    fun withBannerId(bannerId: Long) = AdStatisticEntity(
        statisticUrl,
        actionType,
        attemptCount,
        bannerId,
        extrasProviderId = null
    )

    fun withBannerAndExtrasId(bannerId: Long, extrasId: Long) = AdStatisticEntity(
        statisticUrl,
        actionType,
        attemptCount,
        bannerId,
        extrasProviderId = extrasId
    )

    enum class ActionType {
        EXTERNAL_PROVIDER_ERROR,
        REQUEST_TIMEOUT_ERROR,
        SHOWNONSCROLL,
        CLOSEDBYUSER,
        UNKNOWN,
        INJECT_MIN_LETTER_ERROR,
        ONDEEPLINKCLICK {
            // Deep-link clicks and plain clicks route to multipleVisitor. Every other constant
            // uses the default accept and gets oneTimeVisitor.
            override fun <T> accept(visitor: Visitor<T>) = visitor.multipleVisitor()
        },
        CLICK {
            override fun <T> accept(visitor: Visitor<T>) = visitor.multipleVisitor()
        };

        open fun <T> accept(visitor: Visitor<T>): T {
            return visitor.oneTimeVisitor()
        }

        interface Visitor<T> {
            fun oneTimeVisitor(): T
            fun multipleVisitor(): T
        }

        companion object {
            /**
             * Matches case-insensitively by calling uppercase before valueOf, so "click" gives
             * CLICK. Any unknown name, such as "open", falls back to UNKNOWN instead of throwing.
             */
            fun parse(value: String): ActionType =
                try {
                    valueOf(value.uppercase())
                } catch (ignored: IllegalArgumentException) {
                    UNKNOWN
                }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdStatisticEntity) return false

        if (statisticUrl != other.statisticUrl) return false
        if (actionType != other.actionType) return false
        if (attemptCount != other.attemptCount) return false
        if (bannerId != other.bannerId) return false
        if (extrasProviderId != other.extrasProviderId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = statisticUrl.hashCode()
        result = 31 * result + actionType.hashCode()
        // attemptCount is already an Int, so it is added without a hashCode call.
        result = 31 * result + attemptCount
        result = 31 * result + (bannerId?.hashCode() ?: 0)
        result = 31 * result + (extrasProviderId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdStatisticEntity(statisticUrl=$statisticUrl, actionType=$actionType, attemptCount=$attemptCount, bannerId=$bannerId, extrasProviderId=$extrasProviderId)"
    }
}
