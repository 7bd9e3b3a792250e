package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName key "adbanners" differs from the property name list, which is nullable.
 */
data class AdsBannerListResponse(
    @field:SerializedName("responseCode")
    val responseCode: Int,

    @field:SerializedName("message")
    val message: String,

    @field:SerializedName("adbanners")
    val list: List<AdsBannerResponse>?
)
