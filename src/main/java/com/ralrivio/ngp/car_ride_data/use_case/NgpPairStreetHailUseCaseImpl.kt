/*
 * Implements the pairing use case by delegating to NgpBookingRepository.pairStreetHail and
 * converting its outcome into the app's Result type.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepository
import com.ralrivio.ngp.core_network.domain.ApiGenericResult

class NgpPairStreetHailUseCaseImpl(
    private val repository: NgpBookingRepository,
) : NgpPairStreetHailUseCase {
    /**
     * Any exception thrown by the repository becomes Result.Error holding it instead of
     * propagating; a returned value becomes Result.Success.
     */
    override suspend fun invoke(params: NgpPairStreetHailUseCase.Params): Result<ApiGenericResult<Unit>> = runCatching {
        repository.pairStreetHail(params)
    }.fold(
        onSuccess = { Result.Success(it) },
        onFailure = { Result.Error(it) }
    )
}
