/*
 * Declares a suspending lookup from a point to an AddressWithBoundary; every Params field except
 * lat and lng defaults to null.
 */
package com.ralrivio.ngp.address_data.use_case

import com.ralrivio.core.util.result.Result

interface GetNearestLocationUseCase {
    suspend operator fun invoke(parameter: Params): Result<AddressWithBoundary>

    data class Params(
        val lat: Double,
        val lng: Double,
        val boundaryTypes: List<String>? = null,
        val size: Int? = null,
        val radiusInKm: Double? = null
    )
}
