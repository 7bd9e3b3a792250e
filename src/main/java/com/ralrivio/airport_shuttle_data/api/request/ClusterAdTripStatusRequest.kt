/*
 * Request body that pairs trip-status metadata under Meta, defaulting to a new MetaRequest(), with
 * a required trip-status payload under Data.
 */
package com.ralrivio.airport_shuttle_data.api.request

import com.ralrivio.airport_shuttle_data.model.ClusterAdTripStatusDataRequest
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ClusterAdTripStatusRequest(
    @Json(name = "Meta") override val metaRequest: MetaRequest = MetaRequest(),
    @Json(name = "Data") override val dataRequest: ClusterAdTripStatusDataRequest,
) : BaseRequest<ClusterAdTripStatusDataRequest>()
