/*
 * Gson request body that sends one cardRegRef value under that key.
 */
package com.ralrivio.taxi_data.api.request

import com.google.gson.annotations.SerializedName

data class ExistingCardRequest(
    @SerializedName("cardRegRef")
    val cardRegRef: String
)
