/*
 * Bundles an e-receipt, a booking detail and a user profile into one value; each is nullable, so
 * any of the three may be absent.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.model

import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.NgpEReceiptDetailDomain

data class EReceiptAndBookingDetailsAndProfile(
    val eReceipt: NgpEReceiptDetailDomain?,
    val bookingDetail: NgpBookingDetail?,
    val profile: NgpUserProfile?
)
