/*
 * Finds the address nearest a coordinate and reports the outcome as a Result. A remote config flag
 * chooses between a boundary-aware repository lookup and a plain one. The first invoke runs that
 * lookup on the injected dispatcher and wraps any throwable in Result.Error. The second invoke
 * serves the other use case interface: it passes lat and lng to the first invoke and reduces the
 * AddressWithBoundary to its first address.
 */
package com.ralrivio.ngp.address_data.use_case

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.address_data.repository.NgpAddressRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NgpGetNearestLocationUseCaseImpl(
    private val repository: NgpAddressRepository,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val configRepository: ConfigDataContract.Repository
) : GetNearestLocationUseCase, NgpGetNearestLocationUseCase {

    override suspend fun invoke(
        parameter: GetNearestLocationUseCase.Params,
    ): Result<AddressWithBoundary> =
        withContext(coroutineDispatcher) {
            runCatching {
                // Remote config decides which repository lookup is used
                val nearestLocation =
                    if (configRepository.isSnapPudoEnabled()) {
                        repository.getNearestAddressWithBoundary(parameter)
                    } else {
                        repository.getNearestAddress(parameter)
                    }
                // Both branches feed the same Result<AddressWithBoundary>, so both repository
                // calls must yield that type.
                nearestLocation
            }.fold(
                onSuccess = { Result.Success(data = it) },
                onFailure = { throwable -> Result.Error(throwable) },
            )
        }

    /**
     * The nearest address of the same lookup; a lookup that finds none is an error.
     */
    override suspend fun invoke(params: NgpGetNearestLocationUseCase.Params): Result<NgpAddress> =
        when (val result = invoke(GetNearestLocationUseCase.Params(params.lat, params.lng))) {
            is Result.Success -> result.data.address.firstOrNull()?.let { Result.Success(it) }
                ?: Result.Error("no address near ${params.lat},${params.lng}")
            is Result.Error -> result
            else -> Result.Error("no address near ${params.lat},${params.lng}")
        }
}
