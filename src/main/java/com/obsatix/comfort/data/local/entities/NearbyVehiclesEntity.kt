/*
 * Room row of nearby-vehicle settings: minimum and maximum counts, a whole-kilometre radius and a
 * display flag; leaving id at 0 lets Room assign the key.
 */
package com.obsatix.comfort.data.local.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class NearbyVehiclesEntity (
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val minCount: Int,
    val maxCount: Int,
    val radiusInKm: Int,
    val vehDispFlag: Boolean,
    val vehDispProb: String
)
