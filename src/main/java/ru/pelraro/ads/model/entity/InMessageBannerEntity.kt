package ru.pelraro.ads.model.entity

import androidx.room.ColumnInfo

/**
 * The read-mail part of a banner config: the audience segment its requests carry.
 */
data class InMessageBannerEntity(@ColumnInfo val segment: String?)
