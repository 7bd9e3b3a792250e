/*
 * Defines the Room row for a named, ordered journey keyed by journeyID; AddressConverter lets Room
 * store its pickup and dropoff addresses.
 */
package com.ralrivio.ngp.car_ride_data.data_source.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.ralrivio.core.ngp.model.NgpAddress

@Entity(tableName = "journey")
@TypeConverters(AddressConverter::class)
data class JourneyEntity(
    @PrimaryKey val journeyID: Int,
    val dispName: String,
    val order: Int,
    val pickup: NgpAddress,
    val dropoff: NgpAddress
)
