package com.ralrivio.deals_data.api.response

import com.ralrivio.deals_data.api.response.deal.DealItemResponse
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Every property defaults to null, so a body missing any or all of these keys still decodes, with
 * those fields null.
 */
@bg5(generateAdapter = true)
data class CheckoutErrorResponse(
    @xf5(name = "timestamp") val timestamp: String? = null,
    @xf5(name = "path") val path: String? = null,
    @xf5(name = "error") val error: Error? = null
) {
    @bg5(generateAdapter = true)
    data class Error(
        @xf5(name = "code") val code: String? = null,
        @xf5(name = "message") val message: String? = null,
        @xf5(name = "data") val data: Data? = null
    ) {
        @bg5(generateAdapter = true)
        data class Data(
            @xf5(name = "cart") val cart: List<DealItemResponse>? = null
        )
    }
}
