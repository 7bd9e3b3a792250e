/*
 * One Gson-parsed menu entry pairing an optional title with an optional URL.
 */
package com.ralrivio.taxi_data.api.response.comfortprotect

import com.google.gson.annotations.SerializedName

data class MenuItemResponse(
    @SerializedName("title") val title: String?,
    @SerializedName("url")   val url: String?
)
