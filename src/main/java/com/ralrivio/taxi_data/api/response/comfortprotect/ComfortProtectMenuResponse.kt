/*
 * Gson-mapped menu reply with a code and message, an optional banner title and price, and the menu
 * entries.
 */
package com.ralrivio.taxi_data.api.response.comfortprotect

import com.google.gson.annotations.SerializedName

/**
 * The banner price is kept as a string rather than a number.
 */
data class ComfortProtectMenuResponse(
    @SerializedName("responseCode")  val responseCode: Int,
    @SerializedName("message")       val message: String,
    @SerializedName("bannerTitle")   val bannerTitle: String?,
    @SerializedName("bannerPrice")   val bannerPrice: String?,
    @SerializedName("items")         val items: List<MenuItemResponse>
)
