/*
 * Runs the destination search on an injectable dispatcher, IO by default, and maps the
 * repository's list to Result.Success or any thrown Throwable to Result.Error.
 */
package com.ralrivio.ngp.address_data.use_case

import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.address_data.repository.NgpAddressRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NgpSearchDestinationAddressUseCaseImpl(
    private val repository: NgpAddressRepository,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : NgpSearchDestinationAddressUseCase {

    override suspend fun invoke(parameters: NgpSearchDestinationAddressUseCase.Params): Result<List<NgpAddress>> {
        return withContext(coroutineDispatcher) {
            // runCatching means repository failures never reach the caller as exceptions, only as
            // Result.Error.
            runCatching {
                repository.searchDestinationAddress(parameters)
            }.fold(
                onSuccess = { Result.Success(it) },
                onFailure = { Result.Error(it) }
            )
        }
    }
}
