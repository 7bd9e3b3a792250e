/*
 * Returns the repository's cached booking reference directly, with no suspension, error wrapping
 * or fallback value.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository

class NgpRetrieveCacheBookingRefIDUseCaseImpl(
    private val repository: NgpBookingRepository
) : NgpRetrieveCacheBookingRefIDUseCase {

    override fun invoke(): String = repository.getCachedBookingRef()

}
