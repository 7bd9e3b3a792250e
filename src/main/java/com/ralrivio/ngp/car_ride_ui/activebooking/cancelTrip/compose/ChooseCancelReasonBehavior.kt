/*
 * Callback interface with a close action and a handler for a list of selected, nullable
 * CancelReasonInfo entries.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip.compose

import com.ralrivio.ngp.car_ride_ui.activebooking.model.CancelReasonInfo

interface ChooseCancelReasonBehavior {
	fun onClose()
	fun onReasonSelected(selectedList: List<CancelReasonInfo?>)
}
