/*
 * Wraps the saved favourites list with the same response code and message fields that other
 * replies carry.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

data class FavouriteListResponse(
    @SerializedName("responseCode")
    val responseCode: Int,

    @SerializedName("message")
    val message: String,

    @SerializedName("favourites")
    val list: List<FavouriteResponse>,
)
