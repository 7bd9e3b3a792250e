/*
 * Wraps a route's encoded overview polyline from the Google Maps model, possibly null.
 */
package com.ralrivio.ngp.car_ride_data.domain

import com.google.maps.model.EncodedPolyline

data class NgpRoutes(
  val overviewPolyline: EncodedPolyline?
)
