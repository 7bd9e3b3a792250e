/*
 * Saves a Google fare through NgpBookingRepository.saveGoogleFare and returns the response's
 * deepLinkId as Result.Success.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository

class NgpPersistGoogleFareUseCaseImpl (
    private val bookingRepository: NgpBookingRepository
) : NgpPersistGoogleFareUseCase {

    override suspend fun invoke(params: NgpPersistGoogleFareUseCase.Params): Result<String> {
        // Any Throwable from the repository call or from reading deepLinkId is caught and returned
        // as Result.Error instead of being thrown to the caller.
        return try {
            val response = bookingRepository.saveGoogleFare(params)
            Result.Success(response.deepLinkId)
        } catch (throwable: Throwable) {
            Result.Error(throwable)
        }
    }
}
