/*
 * Holds a status code, message and the promotions read from the "promos" JSON key.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

data class PromotionListResponse(
    @SerializedName("responseCode")
    val responseCode: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("promos")
    val list: List<PromotionResponse>
)
