/*
 * Gson-parsed reply carrying ad banners from the JSON key "adbanners"; list is nullable, so
 * callers must handle it being null.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

data class AdsBannerListResponse(
    @SerializedName("responseCode")
    val responseCode: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("adbanners")
    val list: List<AdsBannerResponse>?
)
