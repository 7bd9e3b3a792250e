/*
 * Parcelable booking outcome: success and vip flags, a message that defaults to empty, and an
 * optional booking detail and driver photo.
 */
package com.ralrivio.ngp.car_ride_data.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NgpBookingResult(
    val successful: Boolean,
    val vip: Boolean,
    val message: String = "",
    val bookingDetail: NgpBookingDetail?,
    val driverPhoto: String?
) :
    Parcelable
