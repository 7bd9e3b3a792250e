/*
 * Holds settings for showing nearby vehicles: a count range and a radius in kilometres.
 */
package com.ralrivio.taxi_data.local.entities

data class NearbyVehiclesEntity(
    val id: Int = 0,
    val minCount: Int,
    val maxCount: Int,
    val radiusInKm: Int,
    val vehDispFlag: Boolean,
    val vehDispProb: String
)
