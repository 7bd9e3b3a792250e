/*
 * Holds a titled group of strings, one exclusion block in the reply.
 */
package com.obsatix.comfort.data.api.response.comfortprotect

import com.google.gson.annotations.SerializedName

/**
 * Gson does not run the emptyList default here, so a missing items key leaves null.
 */
data class ExclusionItemResponse(
    @SerializedName("title") val title: String,
    @SerializedName("items") val items: List<String> = emptyList()
)
