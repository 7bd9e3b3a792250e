/*
 * Reply holding a response code, a message and the country entries that Gson reads from the
 * "countryList" key.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

data class WACountryResponse(
    @SerializedName("responseCode")
    val responseCode: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("countryList")
    val countryList: List<WACountryListResponse>
)
