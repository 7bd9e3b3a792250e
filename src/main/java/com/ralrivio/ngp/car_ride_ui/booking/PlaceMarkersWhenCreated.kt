/*
 * Delegates straight to placeGMapMarkers to put the markers on the map.
 */
package com.ralrivio.ngp.car_ride_ui.booking

fun BookingFragment.placeMarkersWhenCreated() {
        placeGMapMarkers()
}
