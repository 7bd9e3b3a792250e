/*
 * A country's flag, name and calling codes; callingCodes defaults to an empty list.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

data class CountryResponse(
    @SerializedName("flag") val flag: String,
    @SerializedName("name") val name: String,
    @SerializedName("callingCodes") val callingCodes: List<String> = emptyList()
)
