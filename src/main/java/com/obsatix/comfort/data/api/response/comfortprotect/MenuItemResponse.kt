/*
 * Holds one menu entry, a title and a url, and either may be null.
 */
package com.obsatix.comfort.data.api.response.comfortprotect

import com.google.gson.annotations.SerializedName

data class MenuItemResponse(
    @SerializedName("title") val title: String?,
    @SerializedName("url") val url: String?
)
