/*
 * Loads suggested destination addresses on the injected dispatcher. When a remote config flag is
 * on, it preselects the first child point of each address that has any. Failures from the
 * repository or from the mapping come back as Result.Error.
 */
package com.ralrivio.ngp.address_data.use_case

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.asChildSelected
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.address_data.repository.NgpAddressRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NgpGetSuggestionsDestinationUseCaseImpl(
    private val repository: NgpAddressRepository,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val remoteConfigDataSource: ConfigDataContract.Repository,
) : NgpGetSuggestionsDestinationUseCase {
    override suspend operator fun invoke(): Result<List<NgpAddress>> =
        withContext(coroutineDispatcher) {
            runCatching {
                repository.getSuggestionsDestination().map { ngpAddress ->
                    if (remoteConfigDataSource.isRideRecentLocationChildPointEnabled() &&
                        ngpAddress.childPoints.isNotEmpty()
                    ) {
                        // Index 0 picks the first child point, and the isNotEmpty check above
                        // ensures one exists.
                        ngpAddress.asChildSelected(
                            0,
                        )
                    } else {
                        ngpAddress
                    }
                }
            }.fold(
                onSuccess = { Result.Success(data = it) },
                onFailure = { throwable -> Result.Error(throwable) },
            )
        }
}
