package com.ralrivio.ngp.car_ride_data.use_case

interface GetPreCancellationUseCase {
    /**
     * The result is AlreadyCancelled, Success or Fail. Failures come back as Fail, never as an
     * exception.
     */
    suspend operator fun invoke(refId: String): PreCancellationResult

    companion object {
        /** API-specified response code when the trip was already cancelled. */
        const val ALREADY_CANCELLED_CODE = 5
    }
}
