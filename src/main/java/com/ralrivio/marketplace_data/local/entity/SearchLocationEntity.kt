/*
 * Recent location row keyed by place id, so the same place always maps to one key; coordinates are
 * mutable and default to 0.0.
 */
package com.ralrivio.marketplace_data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_location")
data class SearchLocationEntity(
    @PrimaryKey val placeId: String,
    val name: String,
    val address: String,
    var latitude: Double? = 0.0,
    var longitude: Double? = 0.0,
    val timeStamp: Long,
    val isSelectedLocation: Boolean = true,
)
