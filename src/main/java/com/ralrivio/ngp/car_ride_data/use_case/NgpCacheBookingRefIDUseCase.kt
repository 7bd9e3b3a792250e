/*
 * Declares a callable use case that takes a booking reference string and returns nothing.
 */
package com.ralrivio.ngp.car_ride_data.use_case

interface NgpCacheBookingRefIDUseCase {
    operator fun invoke(bookingRef: String)
}
