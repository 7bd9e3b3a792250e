/*
 * Loads the locations for a booking reference and route from the repository and keeps only those
 * whose type matches the requested LocationType. A failed result is thrown as an exception; a
 * successful one with null data returns null.
 */
package com.ralrivio.zig_around_data.usecase

import com.ralrivio.core.usecases.CoroutineUseCase
import com.ralrivio.zig_around_data.model.PudoLocation
import com.ralrivio.zig_around_data.utils.LocationType
import kotlinx.coroutines.CoroutineDispatcher
import com.ralrivio.zig_around_data.data.repository.BookingRepository as ZigAroundRepository
import com.ralrivio.core.util.result.isSuccess
import com.ralrivio.core.util.result.toException

class GetLocationsUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    private val repo: ZigAroundRepository,
) : CoroutineUseCase<GetLocationsUseCase.Param, List<PudoLocation>?>(coroutineDispatcher) {

    data class Param(
        val bookingRefId: String,
        val routeId: Long,
        val locationType: LocationType
    )

    override suspend fun execute(param: Param): List<PudoLocation>? {
        val result = repo.getLocations(
            bookingRef = param.bookingRefId,
            routeId = param.routeId
        )
        if (!result.isSuccess) throw result.toException()
        /**
         * Compares each location's locationType with the enum's value, so a success with no
         * matches gives an empty list rather than null.
         */
        return result.data?.filter { it.locationType == param.locationType.value }
    }
}
