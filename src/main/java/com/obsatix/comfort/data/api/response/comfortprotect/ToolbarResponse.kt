/*
 * Gson-mapped toolbar reply with a response code, a message and a list of ToolbarItemResponse
 * entries.
 */
package com.obsatix.comfort.data.api.response.comfortprotect

import com.google.gson.annotations.SerializedName

data class ToolbarResponse(
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("items") val items: List<ToolbarItemResponse>
)
