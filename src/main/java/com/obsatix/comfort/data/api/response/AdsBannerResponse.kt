/*
 * One ad banner as Gson reads it: the JSON key "adsID" becomes id, and every other field is
 * nullable, so each may be null after parsing.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

data class AdsBannerResponse(
    @SerializedName("adsID")
    val id: String,
    @SerializedName("actionUrl")
    val actionUrl: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("bigImageUrl")
    val bigImageUrl: String?,
    @SerializedName("promoCode")
    val promoCode: String?
)
