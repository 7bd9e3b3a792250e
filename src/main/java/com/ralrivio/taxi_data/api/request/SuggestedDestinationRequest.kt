/*
 * Holds a coordinate pair as strings, which Gson writes under the keys lat and lng.
 */
package com.ralrivio.taxi_data.api.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Parcelize generates the Parcelable code, so an instance can be placed in a Bundle.
 */
@Parcelize
data class SuggestedDestinationRequest(
    @SerializedName("lat") val lat: String,
    @SerializedName("lng") val lng: String,
) : Parcelable
