/*
 * Gson maps the snake_case image keys here; every field may be null.
 */
package com.ralrivio.auth.api.response

import com.google.gson.annotations.SerializedName

data class CardRewardsResponse(
    val id: Int?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("imageable_id") val imageableId: Int?
)
