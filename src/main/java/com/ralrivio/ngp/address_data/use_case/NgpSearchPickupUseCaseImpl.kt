/*
 * Runs the pickup search on an injectable dispatcher, IO by default, so callers may invoke it from
 * any coroutine context.
 */
package com.ralrivio.ngp.address_data.use_case

import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.address_data.repository.NgpAddressRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NgpSearchPickupUseCaseImpl(
    private val repository: NgpAddressRepository,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : NgpSearchPickupUseCase {

    override suspend fun invoke(params: NgpSearchPickupUseCase.Params): Result<List<NgpAddress>> {
        return withContext(coroutineDispatcher) {
            runCatching {
                // Params go to the repository untouched; a returned list becomes Result.Success,
                // while any Throwable is caught and becomes Result.Error instead of propagating.
                repository.searchPickupAddress(params)
            }.fold(
                onSuccess = { Result.Success(it) },
                onFailure = { Result.Error(it) }
            )
        }
    }
}
