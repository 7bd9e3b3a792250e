/*
 * Holds the status code, message and list of toolbar entries that Gson reads from one reply.
 */
package com.ralrivio.taxi_data.api.response.comfortprotect

import com.google.gson.annotations.SerializedName

data class ToolbarResponse(
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("items") val items: List<ToolbarItemResponse>,
)
