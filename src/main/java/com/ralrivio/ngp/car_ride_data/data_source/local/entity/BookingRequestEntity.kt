/*
 * Defines one booking_request row: refId is the primary key, and bookingPayload is stored as JSON
 * text through AddressConverter.
 */
package com.ralrivio.ngp.car_ride_data.data_source.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload

@Entity(tableName = "booking_request")
@TypeConverters(AddressConverter::class)
data class BookingRequestEntity(
    @PrimaryKey val refId: String,
    val bookingPayload: NgpBookingPayload,
    val hasShowPhcCashPrompt: Boolean,
    val createdAt: Long
)
