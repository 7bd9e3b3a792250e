package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName key "adsID" differs from the property name id. Only id is non-null.
 */
data class AdsBannerResponse(
    @field:SerializedName("adsID")
    val id: String,

    @field:SerializedName("actionUrl")
    val actionUrl: String?,

    @field:SerializedName("imageUrl")
    val imageUrl: String?,

    @field:SerializedName("bigImageUrl")
    val bigImageUrl: String?,

    @field:SerializedName("promoCode")
    val promoCode: String?
)
