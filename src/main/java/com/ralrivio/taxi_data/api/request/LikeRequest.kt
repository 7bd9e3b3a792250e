/*
 * Gson request body for a liked pickup address, with each property written under its
 * SerializedName key; name and pickupReferenceId are private, so Kotlin callers cannot read them
 * back.
 */
package com.ralrivio.taxi_data.api.request

import com.google.gson.annotations.SerializedName

data class LikeRequest(
    @SerializedName("name") private val name: String,
    @SerializedName("pickupAddrRef") private val pickupReferenceId: String,
    @SerializedName("imageID") val imageType: Int,
    @SerializedName("order") val order: Int,
    @SerializedName("isHome") val home : Boolean,
    @SerializedName("isWork") val work : Boolean,
    @SerializedName("pickupAddrTradeName") val pickupTradeName: String?,
    @SerializedName("customName") val customName : String
)
