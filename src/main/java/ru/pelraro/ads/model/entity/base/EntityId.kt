/*
 * Room treats a 0 id as unset when autoGenerate is on, so it assigns a new id when the row is
 * inserted.
 */
package ru.pelraro.ads.model.entity.base

import androidx.room.PrimaryKey

/**
 * The row id the database gives an ad entity; 0 until the row is stored.
 */
abstract class EntityId {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
