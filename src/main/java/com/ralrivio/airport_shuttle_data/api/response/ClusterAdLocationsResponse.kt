/*
 * Models the Meta and Response envelope whose Response is a list of ClusterAdLocations, and passes
 * meta to BaseListResponse.
 */
package com.ralrivio.airport_shuttle_data.api.response

import com.ralrivio.airport_shuttle_data.model.ClusterAdLocations
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ClusterAdLocationsResponse(
    @Json(name = "Meta") override val meta: MetaResponse,
    @Json(name = "Response") override val response: List<ClusterAdLocations>,
) : BaseListResponse<ClusterAdLocations>(meta)
