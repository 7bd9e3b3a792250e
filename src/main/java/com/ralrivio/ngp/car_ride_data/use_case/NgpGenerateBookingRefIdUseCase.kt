/*
 * Builds a booking ref ID from a mobile number. extraTime defaults to zero.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import kotlin.time.Duration

interface NgpGenerateBookingRefIdUseCase {
    operator fun invoke(mobileNo: String, extraTime: Duration = Duration.ZERO): String
}
