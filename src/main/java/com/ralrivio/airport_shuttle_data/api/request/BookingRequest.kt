package com.ralrivio.airport_shuttle_data.api.request

import unnamed.BaseRequest
import unnamed.bg5
import unnamed.xf5

/**
 * Callers may omit Meta; it then defaults to a new MetaRequest().
 */
@bg5(generateAdapter = true)
data class BookingRequest(
    @xf5(name = "Data") override val dataRequest: ClusterAdBookingRequest,
    @xf5(name = "Meta") override val metaRequest: MetaRequest = MetaRequest()
) :
    BaseRequest<ClusterAdBookingRequest>()
