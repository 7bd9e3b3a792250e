package com.ralrivio.airport_shuttle_data.api.response

import com.ralrivio.airport_shuttle_data.model.ClusterAdLocations
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * The "Meta" and "Response" names match the options in ClusterAdLocationsResponseJsonAdapter.
 * Rename them together.
 */
@bg5(generateAdapter = true)
data class ClusterAdLocationsResponse(
    @xf5(name = "Meta") override val meta: MetaResponse,
    @xf5(name = "Response") override val response: List<ClusterAdLocations>,
) : BaseListResponse<ClusterAdLocations>(meta)
