/*
 * Holds the Meta block and the list of PudoLocation items from a JSON reply, and passes meta up to
 * BaseListResponse.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.response

import com.ralrivio.zig_around_data.model.PudoLocation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationsResponse(
  @Json(name = "Meta") override val meta: MetaResponse,
  @Json(name = "Response") override val response: List<PudoLocation>,
) : BaseListResponse<PudoLocation>(meta = meta)
