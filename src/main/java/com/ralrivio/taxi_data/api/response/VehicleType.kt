/*
 * A vehicle type record with an integer id and imageType, a name, and two booking fee fields kept
 * as strings.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

data class VehicleType(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("imageType")
    val imageType: Int,
    @SerializedName("bookFeeCJ")
    val bookFeeCJ: String,
    @SerializedName("bookFeeAJ")
    val bookFeeAJ: String
)
