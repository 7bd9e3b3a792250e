package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName as Json

/**
 * callingCodes defaults to an empty list. flag and name have no default and are non-nullable.
 */
data class CountryResponse(
    @Json("flag")
    val flag: String,

    @Json("name")
    val name: String,

    @Json("callingCodes")
    val callingCodes: List<String> = emptyList()
)
