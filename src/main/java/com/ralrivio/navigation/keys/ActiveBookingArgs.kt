/*
 * Parcelable navigation key that carries a booking reference plus optional pickup, request and
 * entry-point details.
 */
package com.ralrivio.navigation.keys

import com.ralrivio.core.base.BaseKey
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import kotlinx.parcelize.Parcelize

/**
 * Only bookingReferenceId is required, and every other field defaults to null or false, so callers
 * pass just the context they have.
 */
@Parcelize
data class ActiveBookingArgs(
    val bookingReferenceId: String,
    val pickup: NgpAddress? = null,
    val bookingRequest: NgpBookingPayload? = null,
    val deepLinkId: String? = null,
    val isFromSearching: Boolean = false,
    val jobType: String? = null,
    val confirmationDateTime: String? = null,
    val isFromIamDeeplink: Boolean = false,
) : BaseKey()
