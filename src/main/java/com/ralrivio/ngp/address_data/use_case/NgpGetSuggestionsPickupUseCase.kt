/*
 * Contract for loading pickup suggestions near a coordinate, where either lat or lng in Params may
 * be null.
 */
package com.ralrivio.ngp.address_data.use_case

import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.result.Result

interface NgpGetSuggestionsPickupUseCase {
    suspend operator fun invoke(parameters: Params): Result<List<NgpAddress>>

    data class Params(
        val lat: Double?,
        val lng: Double?,
    )
}
