/*
 * Bundles the user profile, feedback address, log lines and trip fields used to build an email
 * into one immutable value.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import com.ralrivio.ngp.account_data.domain.NgpUserProfile

data class EmailInformation(
    val profileDomain: NgpUserProfile,
    val feedbackEmail: String,
    val logList: List<String>,
    val taxiNumber: String,
    val pickupDateTime: String,
    val pickupAddress: String,
)
