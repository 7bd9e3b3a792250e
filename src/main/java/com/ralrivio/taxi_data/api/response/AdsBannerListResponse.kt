package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName as gla

/**
 * The gla key "adbanners" differs from the property name list, which is nullable.
 */
data class AdsBannerListResponse(
    @field:gla("responseCode")
    val responseCode: Int,

    @field:gla("message")
    val message: String,

    @field:gla("adbanners")
    val list: List<AdsBannerResponse>?
)
