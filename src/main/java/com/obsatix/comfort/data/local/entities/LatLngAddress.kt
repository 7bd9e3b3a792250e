/*
 * Pairs coordinates with an address whose columns @Embedded flattens into the same row.
 */
package com.obsatix.comfort.data.local.entities

import androidx.room.Embedded

data class LatLngAddress(
    val lat: Double,
    val lng: Double,
    @Embedded val addressEntity: AddressEntity
)
