/*
 * Defines the Room row for a ride-detail ad in ride_detail_ads_table, keyed by id.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room has no native storage for Pair or List columns, so carTakeOverIconSize and media need type
 * converters registered on the database; colors are kept as Int and dates as String.
 */
@Entity(tableName = "ride_detail_ads_table")
data class RideDetailAdsEntity(
	@PrimaryKey @ColumnInfo(name = "id") val id: String,
	@ColumnInfo(name = "title") val title: String,
	@ColumnInfo(name = "subtitle") val subtitle: String,
	@ColumnInfo(name = "link") val link: String,
	@ColumnInfo(name = "key") val key: String,
	@ColumnInfo(name = "isInternalAds") val isInternalAds: Boolean,
	@ColumnInfo(name = "startDate") val startDate: String,
	@ColumnInfo(name = "endDate") val endDate: String,
	@ColumnInfo(name = "carTakeOverIcon") val carTakeOverIcon: String,
	@ColumnInfo(name = "carTakeOverIconSize") val carTakeOverIconSize: Pair<Int, Int>,
	@ColumnInfo(name = "textColor") val textColor: Int,
	@ColumnInfo(name = "backgroundColor") val backgroundColor: Int,
	@ColumnInfo(name = "media") val media: List<String>
)
