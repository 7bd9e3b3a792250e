/*
 * Holds one toolbar entry that Gson maps from the JSON keys named in each SerializedName
 * annotation, such as "actionURL" into url.
 */
package com.obsatix.comfort.data.api.response.comfortprotect

import com.obsatix.comfort.data.api.response.PromotionResponse
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so an absent key gives null.
 */
data class ToolbarItemResponse(
    @SerializedName("Title") val title: String?,
    @SerializedName("Icon") val icon: String?,
    @SerializedName("actionURL") val url: String?,
    @SerializedName("Badge") val badge: String?,
    @SerializedName("badgeNo") val badgeNumber: String?,
    @SerializedName("badgeType") val badgeType: String?,
    @SerializedName("promos") val promos: List<PromotionResponse>?
)
