/*
 * One titled group of exclusion strings, parsed from JSON by Gson.
 */
package com.ralrivio.taxi_data.api.response.comfortprotect

import com.google.gson.annotations.SerializedName

data class ExclusionItemResponse(
    @SerializedName("title") val title: String,
    @SerializedName("items") val items: List<String> = emptyList()
)
