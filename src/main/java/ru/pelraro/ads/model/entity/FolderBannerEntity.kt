package ru.pelraro.ads.model.entity

import androidx.room.ColumnInfo

/**
 * The mail list part of a banner config: the least letters a list needs for a banner and how
 * many rows ahead banners are fetched.
 */
data class FolderBannerEntity(
    @ColumnInfo val letterInjectionMin: Int,
    @ColumnInfo val prefetchDistance: Int
)
