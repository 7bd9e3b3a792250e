package com.ralrivio.airport_shuttle_data.api.request

import com.ralrivio.airport_shuttle_data.model.ClusterAdTripStatusDataRequest
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Data must always be supplied. Meta defaults to a new MetaRequest, stamped when this request is
 * built.
 */
@bg5(generateAdapter = true)
data class ClusterAdTripStatusRequest(
    @xf5(name = "Meta") override val metaRequest: MetaRequest = MetaRequest(),
    @xf5(name = "Data") override val dataRequest: ClusterAdTripStatusDataRequest,
) : BaseRequest<ClusterAdTripStatusDataRequest>()
