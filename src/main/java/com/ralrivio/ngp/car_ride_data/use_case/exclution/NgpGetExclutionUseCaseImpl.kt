/*
 * Fetches the exclusion list from the repository, turning a null list into an empty one and any
 * non-cancellation throwable into Result.Error.
 */
package com.ralrivio.ngp.car_ride_data.use_case.exclution

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.NgpExclusions
import com.ralrivio.ngp.car_ride_data.repository.exclution_list.NgpExclutionListRepository
import kotlin.coroutines.cancellation.CancellationException

class NgpGetExclutionUseCaseImpl (
    private val repo: NgpExclutionListRepository
) : NgpGetExclutionUseCase {
    override suspend fun invoke(): Result<List<NgpExclusions>> {
        return try {
            Result.Success(repo.getExclutsionList().orEmpty())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.Error(e)
        }
    }
}
