/*
 * Loads the frequently used addresses from the repository on the injected dispatcher, which is IO
 * by default. It returns the list as Result.Success, or the thrown error wrapped in Result.Error.
 */
package com.ralrivio.ngp.address_data.use_case

import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.address_data.repository.NgpAddressRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NgpFrequentlyUsedUseCaseImpl(
    private val repository: NgpAddressRepository,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : NgpFrequentlyUsedUseCase {

    override suspend fun invoke(): Result<List<NgpAddress>> =
        withContext(coroutineDispatcher) {
            // A throwable from the repository reaches the caller as a value, not as an exception.
            runCatching {
                repository.getFrequentlyUsedAddress()
            }.fold(
                onSuccess = { Result.Success(data = it) },
                onFailure = { throwable -> Result.Error(throwable) },
            )
        }

}
