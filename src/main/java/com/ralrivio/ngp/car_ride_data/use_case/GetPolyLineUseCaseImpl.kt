/*
 * Fetches a trip's encoded polyline from the repository, building the request through toRequest.
 * When shouldFetchRoute is false, the repository is not called and Success(null) is returned.
 * Failures other than cancellation become Result.Error.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository
import com.google.maps.model.EncodedPolyline
import java.util.concurrent.CancellationException

internal class GetPolyLineUseCaseImpl(
    private val repository: NgpBookingRepository
) : GetPolyLineUseCase {

    override suspend fun invoke(param: GetPolyLineUseCase.PolyLineParams): Result<EncodedPolyline?> {
        return try {
            Result.Success(
                if (param.shouldFetchRoute()) {
                    repository.getPolyLine(param = param.toRequest())
                } else {
                    // Success with null, not Error, signals that the parameters were too
                    // incomplete to request a route.
                    null
                }
            )
        } catch (e: Throwable) {
            // Cancellation must reach the calling coroutine
            if (e is CancellationException) throw e
            Result.Error(e)
        }
    }

}
