/*
 * Bundles the message token, user profile, booking details and flatFareSurgeInd needed to start a
 * chat into one immutable value.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.common_data.domain.MessageToken

data class ChatInitData(
    val messageToken: MessageToken,
    val userProfile: NgpUserProfile,
    val bookingDetails: NgpBookingDetail,
    val flatFareSurgeInd: Int,
)
