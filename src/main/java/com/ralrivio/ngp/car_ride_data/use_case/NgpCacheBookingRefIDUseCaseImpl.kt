/*
 * Implements the use case by passing the reference unchanged to the repository's cacheBookingRef,
 * keeping no state of its own.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository

class NgpCacheBookingRefIDUseCaseImpl(
    private val repository: NgpBookingRepository
) : NgpCacheBookingRefIDUseCase {
    override operator fun invoke(bookingRef: String) {
        repository.cacheBookingRef(bookingRef)
    }
}
