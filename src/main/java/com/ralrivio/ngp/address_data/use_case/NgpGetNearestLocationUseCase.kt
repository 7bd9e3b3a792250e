/*
 * Declares a suspending, invocable contract that resolves a latitude/longitude pair into an
 * address wrapped in Result.
 */
package com.ralrivio.ngp.address_data.use_case

import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.result.Result

interface NgpGetNearestLocationUseCase {
    suspend operator fun invoke(params: Params): Result<NgpAddress>

    data class Params(
        val lat: Double,
        val lng: Double
    )
}
