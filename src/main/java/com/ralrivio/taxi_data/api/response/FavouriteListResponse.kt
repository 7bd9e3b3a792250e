/*
 * Carries a response code, a message and the list of favourites decoded from the favourites JSON
 * key.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

data class FavouriteListResponse(
    @SerializedName("responseCode")
    val responseCode: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("favourites")
    val list: List<FavouriteResponse>
)
