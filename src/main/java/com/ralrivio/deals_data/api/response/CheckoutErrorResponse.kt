/*
 * Models a checkout error body: a timestamp, a path and an Error with code, message and a Data
 * holding a cart list of DealItemResponse. Every property is nullable with a null default, so any
 * subset of keys decodes.
 */
package com.ralrivio.deals_data.api.response

import com.ralrivio.deals_data.api.response.deal.DealItemResponse
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CheckoutErrorResponse(
    @Json(name = "timestamp") val timestamp: String? = null,
    @Json(name = "path") val path: String? = null,
    @Json(name = "error") val error: Error? = null
) {
    @JsonClass(generateAdapter = true)
    data class Error(
        @Json(name = "code") val code: String? = null,
        @Json(name = "message") val message: String? = null,
        @Json(name = "data") val data: Data? = null
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            @Json(name = "cart") val cart: List<DealItemResponse>? = null
        )
    }
}
