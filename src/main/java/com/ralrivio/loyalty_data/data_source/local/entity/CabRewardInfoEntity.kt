package com.ralrivio.loyalty_data.data_source.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Cached cab reward info, stored in the cab_reward_info table.
 */
@Entity(tableName = "cab_reward_info")
data class CabRewardInfoEntity(
    @PrimaryKey val id: Int = 0,
    val dob: String?,
    val points: Int?,
    val tierCardImage: String?,
    val tierNameCurrent: String?,
    val tierNameNext: String?,
    val tierProgress: Double?,
    val tierProgressToMaintain: String?,
    val tierPtsToMaintain: String?,
    val tierPtsToNext: String?,
    val redeemableAmt: Double,
    val pointsAmt: Double,
    val responseCode: Int?,
    val message: String?
)
