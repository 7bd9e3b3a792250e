package com.ralrivio.evcharging_data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One recent station/address search: the typed keyword and the place it picked. */
@Entity(tableName = "recent_keywords")
data class RecentKeyword(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val keyword: String,
    val placeId: String,
    val timestamp: Long,
)
