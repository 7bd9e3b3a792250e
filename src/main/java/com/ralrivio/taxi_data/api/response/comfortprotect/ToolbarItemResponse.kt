package com.ralrivio.taxi_data.api.response.comfortprotect

import com.ralrivio.taxi_data.api.response.PromotionResponse
import com.google.gson.annotations.SerializedName as gla

/**
 * Keys mix cases ("Title", "actionURL", "badgeNo") and differ from several property names; title,
 * icon and url are mutable.
 */
data class ToolbarItemResponse(
    @gla(value = "Title") var title: String?,
    @gla(value = "Icon") var icon: String?,
    @gla(value = "actionURL") var url: String?,
    @gla("Badge") val badge: String?,
    @gla("badgeNo") val badgeNumber: String?,
    @gla("badgeType") val badgeType: String?,
    @gla("promos") val promos: List<PromotionResponse>?
) {
}
