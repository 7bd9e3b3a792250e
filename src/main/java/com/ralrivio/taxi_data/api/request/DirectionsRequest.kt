package com.ralrivio.taxi_data.api.request

import com.google.maps.model.LatLng

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so an empty request can be built. The field: target puts SerializedName on
 * the backing field, not the constructor parameter.
 */
data class DirectionsRequest(
    @field:SerializedName("origin")
    val origin: LatLng? = null,
    @field:SerializedName("destination")
    val destination: LatLng? = null,
    @field:SerializedName("waypoints")
    val waypoints: List<LatLng>? = null,
)
