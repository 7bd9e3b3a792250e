/*
 * Gson request body for a destination search, carrying the search text and session token, with no
 * coordinates.
 */
package com.ralrivio.taxi_data.api.request

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, and callers may omit source and radius, which default
 * to "GOOGLE" and "1000".
 */
@Parcelize
data class SearchDestinationRequest(
    @SerializedName("searchStr")
    val searchStr: String,
    @SerializedName("sessionToken")
    val sessionToken: String,
    @SerializedName("source")
    val source: String = "GOOGLE",
    @SerializedName("radius")
    val radius: String = "1000"
): Parcelable
