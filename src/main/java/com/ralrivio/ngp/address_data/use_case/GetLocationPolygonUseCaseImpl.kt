/*
 * Passes the point and usage from Params unchanged to the repository's polygon lookup, after
 * switching to the injected dispatcher, which defaults to IO.
 */
package com.ralrivio.ngp.address_data.use_case

import com.ralrivio.core.ngp.model.MatchedPolygon
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.address_data.repository.NgpAddressRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetLocationPolygonUseCaseImpl(
    private val repository: NgpAddressRepository,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : GetLocationPolygonUseCase {
    override suspend fun invoke(params: GetLocationPolygonUseCase.Params): Result<List<MatchedPolygon>> {
        return withContext(coroutineDispatcher) {
            // The repository call sits inside try, so its list is returned as Success and any
            // Throwable it throws is returned as Result.Error.
            try {
                Result.Success(
                    repository.lookupPolygon(
                        params.lat, params.lng, params.usage
                    )
                )
            } catch (t: Throwable) {
                Result.Error(t)
            }
        }
    }
}
