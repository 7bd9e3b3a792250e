package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName as gla

/**
 * The gla key "adsID" differs from the property name id. Only id is non-null.
 */
data class AdsBannerResponse(
    @field:gla("adsID")
    val id: String,

    @field:gla("actionUrl")
    val actionUrl: String?,

    @field:gla("imageUrl")
    val imageUrl: String?,

    @field:gla("bigImageUrl")
    val bigImageUrl: String?,

    @field:gla("promoCode")
    val promoCode: String?
)
