/*
 * Room entity for the cabRewards table, holding reward points, amounts, booking count and referral
 * data.
 */
package com.obsatix.comfort.data.local.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity("cabRewards")
data class CabRewardsEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val cabPoints: Int?,
    val redeemableAmount: String?,
    val cabPointsValue: String?,
    val activeBookingCount: Int?,
    val referralLink: String?,
    val dateOfBirth: String?
)
