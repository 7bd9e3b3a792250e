/*
 * Reacts to a new flat fare value by showing a fare-change dialog, once, whose accept and cancel
 * actions act on the fragment. It then clears the value in the view model.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.ngp.car_ride_ui.booking.search.dialog.FlatFareChangedDialog

internal class FlatFareChangedHandler(
    private val fragment: BookingFragment,
) {
    suspend operator fun invoke(value: String) {
        // An empty string means there is no change. Nothing is shown and nothing is reset.
        if (value.isNotEmpty()) {
            // The dialog is shown only while the fragment is attached and no dialog with this tag
            // exists, so repeated values do not stack dialogs.
            if (fragment.isAdded && fragment
                    .childFragmentManager
                    .findFragmentByTag("FlatFareChangedDialog") == null
            ) {
                val mContext = fragment.requireContext()
                FlatFareChangedDialog(
                    mContext,
                    value,
                    onAcceptClick = AutoApplyBookingAction(fragment),
                    onCancelClick = ResetBookingAction(fragment),
                ).also {
                    try {
                        it.show(
                            fragment.childFragmentManager,
                            "FlatFareChangedDialog",
                        )
                        // The pop-up is tracked only if show returned without throwing. A failure
                        // is printed and swallowed.
                        fragment.autoApplyPromoAnalytics.trackFareChangePopUp()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // This reset runs whether or not a dialog was shown, such as when one is already open.
            fragment.viewModel.resetNewFlatFare()
        }
    }
}
