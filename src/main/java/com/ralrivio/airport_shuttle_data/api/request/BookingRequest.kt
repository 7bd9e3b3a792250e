/*
 * Wraps a ClusterAdBookingRequest as the Data part of a request, and uses a fresh MetaRequest()
 * for Meta when none is given.
 */
package com.ralrivio.airport_shuttle_data.api.request

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BookingRequest(
    @Json(name = "Data") override val dataRequest: ClusterAdBookingRequest,
    @Json(name = "Meta") override val metaRequest: MetaRequest = MetaRequest()
) :
    BaseRequest<ClusterAdBookingRequest>()
