/*
 * Contract for reading the cached booking reference synchronously, without suspending.
 */
package com.ralrivio.ngp.car_ride_data.use_case

interface NgpRetrieveCacheBookingRefIDUseCase {
    operator fun invoke(): String
}
