/*
 * Forwards banner statistics to sendStatistics. track copies only the entries whose action type is
 * SHOWNONSCROLL into a new mutable list and passes that list on.
 */
package ru.pelraro.ads.ui.folder.tracking

import ru.pelraro.ads.model.entity.AdStatisticEntity

/**
 * Records the statistic urls of the banners' actions.
 */
interface AdStatTracker {

    fun sendStatistics(statistics: MutableList<AdStatisticEntity>)

    /** A banner was shown: its show statistics are recorded. */
    fun track(statistics: List<AdStatisticEntity>) {
        sendStatistics(statistics.filter { it.actionType == AdStatisticEntity.ActionType.SHOWNONSCROLL }.toMutableList())
    }
}
