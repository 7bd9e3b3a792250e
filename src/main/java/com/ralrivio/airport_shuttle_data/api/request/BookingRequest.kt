package com.ralrivio.airport_shuttle_data.api.request

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Callers may omit Meta; it then defaults to a new MetaRequest().
 */
@bg5(generateAdapter = true)
data class BookingRequest(
    @xf5(name = "Data") override val dataRequest: ClusterAdBookingRequest,
    @xf5(name = "Meta") override val metaRequest: MetaRequest = MetaRequest()
) :
    BaseRequest<ClusterAdBookingRequest>()
