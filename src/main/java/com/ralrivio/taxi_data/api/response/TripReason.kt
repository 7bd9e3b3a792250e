/*
 * Carries a single name string, read by Gson from the name key.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

data class TripReason (
    @SerializedName("name")
    val name: String
)
