/*
 * Gson fills this menu reply from JSON. The banner fields may be null, and each entry in items
 * carries a title and a url.
 */
package com.obsatix.comfort.data.api.response.comfortprotect

import com.google.gson.annotations.SerializedName

/**
 * Gson skips Kotlin null checks, so items can still end up null if the key is missing.
 */
data class ComfortProtectMenuResponse(
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("bannerTitle") val bannerTitle: String?,
    @SerializedName("bannerPrice") val bannerPrice: String?,
    @SerializedName("items") val items: List<MenuItemResponse>
)
