/*
 * Holds two required strings: id, mapped from the JSON key _id, and merchantId.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddToFavouriteResponse(
    @Json(name = "_id")
    val id: String,
    val merchantId: String
)
