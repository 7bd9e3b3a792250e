/*
 * Loads pickup suggestions from the repository for the given coordinates and wraps them in a
 * Result. It runs on the caller's coroutine context, because no dispatcher switch is made.
 */
package com.ralrivio.ngp.address_data.use_case

import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.address_data.repository.NgpAddressRepository
import java.util.concurrent.CancellationException

internal class NgpGetSuggestionsPickupUseCaseImpl(
    private val repository: NgpAddressRepository,
) : NgpGetSuggestionsPickupUseCase {

    override suspend operator fun invoke(parameters: NgpGetSuggestionsPickupUseCase.Params): Result<List<NgpAddress>> {
        return try {
            Result.Success(
                data = repository.getSuggestionsPickup(parameters),
            )
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            Result.Error(throwable)
        }
    }
}
