/*
 * Holds the Meta block and the Routes value from a JSON reply, passing meta to BaseResponse.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.response

import com.ralrivio.zig_around_data.model.Routes
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoutesResponse(
  @Json(name = "Meta") override val meta: MetaResponse,
  @Json(name = "Response") override val response: Routes,
) : BaseResponse<Routes>(meta = meta)
