/*
 * Gson request body for a pickup search, sending the search text, lat and lng as strings, and a
 * session token.
 */
package com.ralrivio.taxi_data.api.request

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Unlike the destination request, radius defaults to "10000" here, while source defaults to
 * "GOOGLE" in both.
 */
@Parcelize
data class SearchPickupRequest(
    @SerializedName("searchStr")
    val searchStr: String,
    @SerializedName("lat")
    val lat: String,
    @SerializedName("lng")
    val lng: String,
    @SerializedName("sessionToken")
    val sessionToken: String,
    @SerializedName("source")
    val source: String = "GOOGLE",
    @SerializedName("radius")
    val radius: String = "10000"
): Parcelable
