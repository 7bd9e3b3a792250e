/*
 * One toolbar entry as Gson parses it; title, icon and action link are mutable after parsing,
 * while badge data and promotions are read-only.
 */
package com.ralrivio.taxi_data.api.response.comfortprotect

import com.ralrivio.taxi_data.api.response.PromotionResponse
import com.google.gson.annotations.SerializedName

data class ToolbarItemResponse(
    @SerializedName(value = "Title") var title: String?,
    @SerializedName(value = "Icon") var icon: String?,
    @SerializedName(value = "actionURL") var url: String?,
    @SerializedName("Badge") val badge: String?,
    @SerializedName("badgeNo") val badgeNumber: String?,
    @SerializedName("badgeType") val badgeType: String?,
    @SerializedName("promos") val promos: List<PromotionResponse>?
) {
}
