/*
 * Request body pairing a "Meta" block, which defaults to a fresh MetaRequest(), with the required
 * trip-status payload under "Data".
 */
package com.ralrivio.zig_around_data.data.datasources.remote.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UpdateTripStatusRequest(
  @param:Json(name = "Meta")
  override public val metaRequest: MetaRequest = MetaRequest(),
  @param:Json(name = "Data")
  override public val dataRequest: UpdateTripStatusDataRequest
) : BaseRequest<UpdateTripStatusDataRequest>()
