package com.ralrivio.airport_shuttle_data.api.request

import com.ralrivio.airport_shuttle_data.model.ClusterAdShiftsDataRequest
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Data must always be supplied. Meta defaults to a new MetaRequest, stamped when this request is
 * built.
 */
@bg5(generateAdapter = true)
data class ClusterAdShiftsRequest(
    @xf5(name = "Data") override val dataRequest: ClusterAdShiftsDataRequest,
    @xf5(name = "Meta") override val metaRequest: MetaRequest = MetaRequest(),
) : BaseRequest<ClusterAdShiftsDataRequest>()
