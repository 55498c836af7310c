package ru.pelraro.ads.model.entity

import androidx.room.ColumnInfo

/**
 * The full-screen part of a banner config: the placement it is requested for.
 */
data class InterstitialEntity(@ColumnInfo val interstitialPlacementId: String)
