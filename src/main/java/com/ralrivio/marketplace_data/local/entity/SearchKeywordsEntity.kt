/*
 * Search history row for a typed keyword and its time, which can also hold a picked place's id,
 * name, address and coordinates.
 */
package com.ralrivio.marketplace_data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_keyword")
data class SearchKeywordsEntity(
    @ColumnInfo(defaultValue = "") val keyword: String,
    val timeStamp: Long,
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(defaultValue = "0") val isSelectedLocation: Boolean = false,
    val placeId: String? = null,
    val name: String? = null,
    val address: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
)
