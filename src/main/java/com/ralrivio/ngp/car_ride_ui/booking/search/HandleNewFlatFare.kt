/*
 * Reacts to a new flat fare emitted while searching, pausing polling first. A fare that differs
 * from lastFare is shown to the user in a FlatFareChangedDialog, whose accept and cancel actions
 * continue the flow. An unchanged fare recreates the booking at once and resumes polling on
 * success. The pending fare is reset in both cases.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import com.ralrivio.ngp.car_ride_ui.booking.search.dialog.FlatFareChangedDialog

import timber.log.Timber

internal suspend fun SearchingFragment.handleNewFlatFare(newFlatFareValue: String) {
    if (newFlatFareValue.isNotEmpty()) {
        viewModel.stopRefreshDataPolling()
        // check if same fare key then directly createBooking API
        if (viewModel.lastFare != newFlatFareValue) {
            Timber.tag("newFlatFareValue").d("showing newFlatFare Dialog")
            //Show dialog changed fare
            if (isAdded) {
                // The tag check stops a repeated emission from stacking a second dialog.
                if (childFragmentManager.findFragmentByTag("FlatFareChangedDialog") == null) {
                    val dialog = FlatFareChangedDialog(
                        requireContext(),
                        newFare = newFlatFareValue,
                        onAcceptClick = ApplyNewFlatFareAction(
                            this,
                            newFlatFareValue
                        ),
                        onCancelClick = BackToRideSelectionAction(this),
                    )
                    // A failed show is caught and printed, so the method still reaches
                    // resetNewFlatFare.
                    try {
                        dialog.show(childFragmentManager, "FlatFareChangedDialog")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            Timber.tag("newFlatFareValue").d("onAcceptFlatFareChanged called")
            viewModel.createBooking(false, false)
            ensureBookingCreationSuccess(
                onSuccess = ResumePollingAction(this)
            )
        }
        // This also runs when the dialog was skipped because the fragment was not added.
        viewModel.resetNewFlatFare()
    }
}
