/*
 * Asks the repository for pre-cancellation details of a booking and turns the API response into a
 * PreCancellationResult. A response code equal to ALREADY_CANCELLED_CODE wins over any payload.
 * Otherwise a present payload gives Success and a missing one gives Fail. Repository failures also
 * give Fail, while cancellation is rethrown.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.PreCancellation
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository
import java.util.concurrent.CancellationException

class GetPreCancellationUseCaseImpl(
    private val bookingRepository: NgpBookingRepository
) : GetPreCancellationUseCase {
    override suspend fun invoke(refId: String): PreCancellationResult {
        val result = try {
            Result.Success(bookingRepository.getPreCancel(refId = refId))
        } catch (e: Throwable) {
            // Cancellation must reach the calling coroutine
            if (e is CancellationException) throw e
            Result.Error(e)
        }
        return if (result.exceptionOrNull() == null) {
            val apiResult = result.data
            when {
                // The code is checked before the payload, so code 5 yields AlreadyCancelled even
                // when data is present.
                apiResult?.responseCode == GetPreCancellationUseCase.ALREADY_CANCELLED_CODE ->
                    PreCancellationResult.AlreadyCancelled

                else -> {
                    // A null response, or another code with no data, falls through to Fail.
                    val preCancellation: PreCancellation? = apiResult?.data
                    if (preCancellation != null) {
                        PreCancellationResult.Success(preCancellation)
                    } else {
                        PreCancellationResult.Fail
                    }
                }
            }
        } else {
            PreCancellationResult.Fail
        }
    }
}
