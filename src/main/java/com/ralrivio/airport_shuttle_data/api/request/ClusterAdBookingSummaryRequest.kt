/*
 * Wraps a ClusterAdBookingSummaryDataRequest as the Data part of a request; Meta falls back to a
 * new MetaRequest() when the caller or the JSON leaves it out.
 */
package com.ralrivio.airport_shuttle_data.api.request

import com.ralrivio.airport_shuttle_data.model.ClusterAdBookingSummaryDataRequest
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ClusterAdBookingSummaryRequest(
    @Json(name = "Data") override val dataRequest: ClusterAdBookingSummaryDataRequest,
    @Json(name = "Meta") override val metaRequest: MetaRequest = MetaRequest()
) :
    BaseRequest<ClusterAdBookingSummaryDataRequest>()
