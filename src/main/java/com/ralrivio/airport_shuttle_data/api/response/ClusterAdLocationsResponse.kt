package com.ralrivio.airport_shuttle_data.api.response

import com.ralrivio.airport_shuttle_data.model.ClusterAdLocations
import unnamed.BaseListResponse
import unnamed.bg5
import unnamed.xf5

/**
 * The "Meta" and "Response" names match the options in ClusterAdLocationsResponseJsonAdapter.
 * Rename them together.
 */
@bg5(generateAdapter = true)
data class ClusterAdLocationsResponse(
    @xf5(name = "Meta") override val meta: MetaResponse,
    @xf5(name = "Response") override val response: List<ClusterAdLocations>,
) : BaseListResponse<ClusterAdLocations>(meta)
