/*
 * Room row for the promotion table, keyed only by a string id.
 */
package com.ralrivio.ngp.promo_data.data_source.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "promotion")
internal data class ZigEntity(
    @PrimaryKey
    val id: String,
)
