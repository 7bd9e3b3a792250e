/*
 * Declares events for picking a fare category or a specific fare item.
 */
package com.ralrivio.ngp.car_ride_ui.booking.analytic

import com.ralrivio.ngp.car_ride_data.domain.NgpFares

interface FareSelectionAnalytics {
  fun trackCategorySelected(categoryName: String)
  fun trackFareItemSelected(fare: NgpFares)
}
