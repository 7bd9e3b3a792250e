/*
 * Room row for the cab_rewards table, holding one record of the user's reward points, tier
 * standing and reward card. The card column is a nested object, so Room needs a type converter for
 * it; CardRewardTypeConverter maps it to and from JSON text.
 */
package com.ralrivio.taxi_data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id defaults to 0 and is the primary key without autoGenerate, so inserts that keep the
 * default all target the same row. Apart from id, only tierProgress is non-nullable.
 */
@Entity(tableName = "cab_rewards")
data class CabRewardsEntity (
    @PrimaryKey val id: Int = 0,
    @ColumnInfo(name = "cabPoints") val cabPoints: Int?,
    @ColumnInfo(name = "redeemableAmount") val redeemableAmount: String?,
    @ColumnInfo(name = "cabPointsValue") val cabPointsValue: String?,
    @ColumnInfo(name = "activeBookingCount") val activeBookingCount: Int?,
    @ColumnInfo(name = "referralLink") val referralLink: String?,
    @ColumnInfo(name = "dateOfBirth") val dateOfBirth: String?,
    @ColumnInfo(name = "tierNameCurrent") val tierNameCurrent: String?,
    @ColumnInfo(name = "tierNameNext") val tierNameNext: String?,
    @ColumnInfo(name = "tierPointsToNext") val tierPointsToNext: Float?,
    @ColumnInfo(name = "tierProgress") val tierProgress: Int,
    @ColumnInfo(name = "tierPointToMaintain") val tierPointToMaintain: Float? = null,
    @ColumnInfo(name = "tierProgressToMaintain") val tierProgressToMaintain: Float? = null,
    @ColumnInfo(name = "card") val card: CardRewardEntity?
)
