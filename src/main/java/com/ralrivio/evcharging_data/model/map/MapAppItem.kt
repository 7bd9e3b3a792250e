package com.ralrivio.evcharging_data.model.map

/** A map app offered for directions to a station, with the link that opens it there. */
data class MapAppItem(
    val name: String,
    val packageName: MapAppType,
    val icon: String,
    val order: Int,
    val title: String,
    val latitude: Double,
    val longitude: Double,
    val nativeUrl: String,
)
