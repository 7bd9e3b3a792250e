/*
 * Gson model of one country's flag, name and calling codes.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

/**
 * If Kotlin code omits callingCodes, it defaults to an empty list.
 */
data class CountryResponse(
    @SerializedName("flag")
    val flag: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("callingCodes")
    val callingCodes: List<String> = emptyList()
)
