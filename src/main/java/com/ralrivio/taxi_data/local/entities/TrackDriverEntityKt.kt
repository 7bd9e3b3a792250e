/*
 * Turns a driver's string coordinates into a Google Maps LatLng, using 0.0 for any unparsable
 * value.
 */
@file:JvmName("TrackDriverEntityKt")

package com.ralrivio.taxi_data.local.entities

import com.google.android.gms.maps.model.LatLng

fun TrackDriverEntity.newGMapLatLng(): LatLng {
    return LatLng(lat.toDoubleOrNull() ?: 0.0, lng.toDoubleOrNull() ?: 0.0)
}
