/*
 * Declares a suspending lookup of matched polygons for a latitude and longitude; the usage value
 * is optional and defaults to null.
 */
package com.ralrivio.ngp.address_data.use_case

import com.ralrivio.core.ngp.model.MatchedPolygon
import com.ralrivio.core.util.result.Result

interface GetLocationPolygonUseCase {
    suspend operator fun invoke(params: Params): Result<List<MatchedPolygon>>

    data class Params(
        val lat: Double,
        val lng: Double,
        val usage: String? = null
    )
}
