/*
 * Wraps a response code and message around the list of promotions read from the JSON key promos.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName
import kotlin.collections.List

data class PromotionListResponse(
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("promos") val list: List<PromotionResponse>
)
