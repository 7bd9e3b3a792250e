/*
 * Moshi model holding one nullable success flag that defaults to true.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnFavouriteResponse(
    val success: Boolean? = true
)
