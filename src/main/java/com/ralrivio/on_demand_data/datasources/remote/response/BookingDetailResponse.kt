/*
 * Response holding required metadata and an optional booking detail under the JSON keys Meta and
 * Response. The JsonClass annotation asks Moshi to generate an adapter for it.
 */
package com.ralrivio.on_demand_data.datasources.remote.response

import com.ralrivio.on_demand_data.model.BookingDetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookingDetailResponse(
    @Json(name = "Meta")
    override val meta: MetaResponse,
    @Json(name = "Response")
    override val response: BookingDetail?,
) : BaseResponseAsObject<BookingDetail?>(meta)
