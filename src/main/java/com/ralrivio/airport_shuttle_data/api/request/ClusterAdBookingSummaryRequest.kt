package com.ralrivio.airport_shuttle_data.api.request

import com.ralrivio.airport_shuttle_data.model.ClusterAdBookingSummaryDataRequest
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * This uses the same Data/Meta envelope as BookingRequest. If Meta is omitted, it becomes a new
 * MetaRequest().
 */
@bg5(generateAdapter = true)
data class ClusterAdBookingSummaryRequest(
    @xf5(name = "Data") override val dataRequest: ClusterAdBookingSummaryDataRequest,
    @xf5(name = "Meta") override val metaRequest: MetaRequest = MetaRequest()
) :
    BaseRequest<ClusterAdBookingSummaryDataRequest>()
