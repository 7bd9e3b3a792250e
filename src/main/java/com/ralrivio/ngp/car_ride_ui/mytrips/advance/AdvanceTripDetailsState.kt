/*
 * Describes the advance trip details screen as one immutable value: booking details, settings and
 * pre-cancellation stay null until set, and hotlineNumber defaults to a tel: URI.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.PreCancellation

data class AdvanceTripDetailsState(
  val isLoading: Boolean = false,
  val cachedBookingDetails: NgpBookingDetail? = null,
  val setting: AdvanceTripDetailsSettings? = null,
  val showPaymentWarning: Boolean = false,
  val showEditButton: Boolean = false,
  val hotlineNumber: String = "tel:+6500000000",
  val preCancellation: PreCancellation? = null
)
