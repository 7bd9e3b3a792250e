/*
 * Renders the empty-search view; a report-address tap is tracked, then opens the confirm screen in
 * report-location mode.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import androidx.compose.runtime.Composable
import com.ralrivio.navigation.keys.ConfirmAddressMode
import com.ralrivio.navigation.keys.ConfirmBookingArgs

// Empty search results composable
internal class SearchingEmptyContent(private val fragment: PickupDropOffFragment) {
    @Composable
    fun Content() {
        fragment.EmptySearchCompose(
            onReportAddressClick = ::onReportAddressClick,
        )
    }

    private fun onReportAddressClick() {
        fragment.trackReportAddress()
        // The mode's flag is read from the current view state at tap time and is true when the
        // focused input is not pick-up.
        val args = ConfirmBookingArgs(
            openMode = ConfirmAddressMode.ReportLocation(
                !fragment.viewModel.viewState.value.focusedInput.isPickUp(),
            ),
        )
        fragment.navigator.navigate(args)
    }
}
