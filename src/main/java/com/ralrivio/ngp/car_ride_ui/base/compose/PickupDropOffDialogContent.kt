/*
 * Picks a dialog from the view model's dialog state: a remove-favourite confirmation for
 * Unfavourite or an unavailable-location bottom sheet for LocationUnavailable. Every other state
 * shows nothing, and each callback goes back to the view model.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import com.ralrivio.ngp.car_ride_ui.favourites.manage.ConfirmRemoveFavouriteDialog

internal class PickupDropOffDialogContent(private val fragment: PickupDropOffFragment) {
    @Composable
    operator fun invoke() {
        // collectAsState recomposes this content whenever dialogState emits, so the when below
        // re-evaluates against the latest state.
        val state = fragment.viewModel.dialogState.collectAsState()
        when (val dialogState = state.value) {
            is PickupDropOffDialogState.Unfavourite -> {
                // Also keyed on dialogState, so an Unfavourite state carrying a different address
                // gets a new lambda instead of one capturing the earlier address.
                val onConfirm = remember(dialogState, fragment) {
                    { fragment.viewModel.unfavouriteAddress(dialogState.address) }
                }
                val onCancel = remember(fragment) {
                    { fragment.viewModel.resetDialogState() }
                }
                val onDismiss = remember(fragment) {
                    { fragment.viewModel.resetDialogState() }
                }
                ConfirmRemoveFavouriteDialog(onConfirm = onConfirm, onCancel = onCancel, onDismiss = onDismiss)
            }

            is PickupDropOffDialogState.LocationUnavailable -> {
                val onDismiss = remember(fragment) {
                    { fragment.viewModel.resetDialogState() }
                }
                PickupDropOffUnavailableBottomSheet(onDismiss)
            }

            else -> {
                // no-op
            }
        }
    }
}
