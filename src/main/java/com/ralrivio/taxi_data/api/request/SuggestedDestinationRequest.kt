package com.ralrivio.taxi_data.api.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as gla

/**
 * Coordinates are strings, not numbers; Parcelable lets the request travel in a Bundle.
 */
@Parcelize
data class SuggestedDestinationRequest(
    @gla("lat") val lat: String,
    @gla("lng") val lng: String,
) : Parcelable
