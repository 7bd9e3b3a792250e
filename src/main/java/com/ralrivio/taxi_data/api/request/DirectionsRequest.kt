package com.ralrivio.taxi_data.api.request

import com.google.maps.model.LatLng

import com.google.gson.annotations.SerializedName as gla

/**
 * Every field defaults to null, so an empty request can be built. The field: target puts gla on
 * the backing field, not the constructor parameter.
 */
data class DirectionsRequest(
    @field:gla("origin")
    val origin: LatLng? = null,
    @field:gla("destination")
    val destination: LatLng? = null,
    @field:gla("waypoints")
    val waypoints: List<LatLng>? = null,
)
