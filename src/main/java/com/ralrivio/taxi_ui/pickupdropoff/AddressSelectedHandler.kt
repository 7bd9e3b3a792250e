/*
 * Applies a chosen address to the input that focusedViewId names: pickup, intermediate (first)
 * destination, or final (second) destination. Each branch is a chain of fragment checks, and each
 * later step runs only if the one before returned true. The pickup and intermediate branches can
 * end by requesting navigation. Unless an early return fires, the Done button and destinations UI
 * are refreshed at the end.
 */
package com.ralrivio.taxi_ui.pickupdropoff

import android.view.View
import com.ralrivio.taxi_data.events.AddressSelectedEvent
import com.ralrivio.analytics.taxi.SelectAddressEvent
import unnamed.oz3
import unnamed.yub

/**
 * Handler for address selected event
 */
internal class AddressSelectedHandler(
    private val event: AddressSelectedEvent,
    private val fragment: PickupDropOffFragment
) {
    suspend fun handle() {
        yub.a.a("User selected address %s", event.addressDomain.addressString)
        // Awaited before selectAddress and every binding read below, so those steps run only after
        // waitForLayout resumes.
        fragment.waitForLayout()
        fragment.viewModel.selectAddress(event.addressDomain)

        val address = event.addressDomain
        // Builds a SelectAddressEvent from the live focus of the pickup field and the event's
        // child position.
        oz3.c().l(SelectAddressEvent(this.fragment.binding.pickUpInput.hasFocus(), event.childPosition))
        val focusId = fragment.focusedViewId
        // The branch is picked by focusedViewId, not by live focus. A null id fails both
        // destination checks too, so only the final refresh calls run.
        if (focusId == null || focusId != fragment.binding.pickUpInput.id) {
            if (focusId != null && focusId == fragment.binding.intermediateDestinationInput.id) {
                // The address must be valid for its position and accepted as the first
                // destination. Then the current pickup is re-applied with the trimmed pickup field
                // text as its address string.
                if (fragment.isValidAddress(address, event.childPosition) && fragment.tryFirstDestinationSelection(address, event.childPosition)) {
                    val currentPickup = fragment.viewModel.selectedPickupAddressDomain.value
                    if (fragment.tryPickupUpdate(currentPickup?.copy(addressString = fragment.binding.pickUpPoint.text.toString().trim()))) {
                        val currentSecondDest = fragment.viewModel.selectedSecondDestinationAddressDomain.value
                        // Navigation is requested only if the second destination update succeeds,
                        // multi-stop is inactive and the Done button is not visible.
                        if (fragment.trySecondDestinationUpdate(currentSecondDest) && !fragment.isMultiStopActive()) {
                            if (fragment.binding.flDone.visibility != View.VISIBLE) {
                                // A missing first destination returns from handle entirely, which
                                // skips refreshDoneButton and updateDestinationsUi.
                                val firstDest = fragment.viewModel.selectedFirstDestinationAddressDomain.value ?: return
                                val pickup = fragment.viewModel.selectedPickupAddressDomain.value
                                // A null pickup only skips navigation, and the UI refresh still
                                // runs.
                                if (pickup != null) {
                                    val secondDest = fragment.viewModel.selectedSecondDestinationAddressDomain.value
                                    fragment.requestNavigation(pickup, firstDest, secondDest, fragment.binding.pickUpPoint.text.toString().trim())
                                }
                            }
                        }
                    }
                }
            } else if (focusId != null && focusId == fragment.binding.destinationInput.id) {
                // The final-destination branch re-applies the pickup and first destination but
                // never requests navigation.
                if (fragment.isValidAddress(address, event.childPosition) && fragment.trySecondDestinationSelection(address, event.childPosition)) {
                    val currentPickup = fragment.viewModel.selectedPickupAddressDomain.value
                    if (fragment.tryPickupUpdate(currentPickup?.copy(addressString = fragment.binding.pickUpPoint.text.toString().trim()))) {
                        val current1stDest = fragment.viewModel.selectedFirstDestinationAddressDomain.value
                        if (fragment.tryFirstDestinationUpdate(current1stDest)) {
                            yub.a.a("No need to navigate")
                        }
                    }
                }
            }
        } else {
            // Runs before the selection chain. The selected address's string is replaced by the
            // trimmed pickup field text, not the event's own string.
            fragment.viewModel.changePickupPoint()
            if (fragment.isValidAddress(address, event.childPosition) && fragment.tryPickupSelection(address.copy(addressString = fragment.binding.pickUpPoint.text.toString().trim()), event.childPosition)) {
                val firstDest = fragment.viewModel.selectedFirstDestinationAddressDomain.value
                if (fragment.tryFirstDestinationUpdate(firstDest)) {
                    val secondDest = fragment.viewModel.selectedSecondDestinationAddressDomain.value
                    if (fragment.trySecondDestinationUpdate(secondDest) && !fragment.isMultiStopActive()) {
                        if (fragment.binding.flDone.visibility != View.VISIBLE) {
                            // A null pickup returns early, like the first-destination case above.
                            // A null destination only skips navigation.
                            val pickup = fragment.viewModel.selectedPickupAddressDomain.value ?: return
                            val destination = fragment.viewModel.selectedFirstDestinationAddressDomain.value
                            if (destination != null) {
                                fragment.requestNavigation(pickup, destination, fragment.viewModel.selectedSecondDestinationAddressDomain.value, fragment.binding.pickUpPoint.text.toString().trim())
                            }
                        }
                    }
                }
            }
            // Runs in the pickup branch whether or not the selection chain succeeded.
            fragment.setChildPosition(event.childPosition)
        }
        fragment.refreshDoneButton()
        fragment.updateDestinationsUi()
    }
}
