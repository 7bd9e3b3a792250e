/*
 * Runs the repository's airport address lookup on an injected dispatcher, IO by default, and turns
 * any thrown error into an error result rather than passing it on.
 */
package com.ralrivio.ngp.address_data.use_case

import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.address_data.repository.NgpAddressRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetAirportLocationsAddressUseCaseImpl(
    private val repository: NgpAddressRepository,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : GetAirportLocationsAddressUseCase {
    override suspend fun invoke(): Result<List<NgpAddress>> {
        return withContext(coroutineDispatcher) {
            try {
                Result.Success(repository.getAirportAddress())
            } catch (t: Throwable) {
                Result.Error(t)
            }

        }
    }
}
