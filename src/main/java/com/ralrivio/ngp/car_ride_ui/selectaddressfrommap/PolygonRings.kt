package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import com.google.android.gms.maps.model.LatLng

/**
 * Each ring is one LatLng point list; rings default to none.
 */
data class PolygonRings(val rings: List<List<LatLng>> = emptyList())
