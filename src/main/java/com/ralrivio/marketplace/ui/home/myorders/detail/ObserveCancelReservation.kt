/*
 * Follows the cancellation state in the view model: while it is Loading the screen is disabled and
 * a spinner shows, success pops the back stack, and errors either offer a retry or fall through to
 * showError.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import android.view.View
import androidx.navigation.fragment.findNavController
import com.ralrivio.core.data.client.ThirdPartyErrorException
import com.ralrivio.marketplace.ui.home.AlertAction
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.util.UiResource

internal suspend fun ReservationDetailsFragment.observeCancelReservation() {
    viewModel.cancelReservationStateFlow
        .onEach { resource ->
            val isProgress = resource is UiResource.Loading
            // onEach runs for every emission before collectLatest handles it, so the enabled state
            // and the spinner track each state, not only Loading.
            binding.root.isEnabled = !isProgress
            binding.progress.visibility = if (isProgress) View.VISIBLE else View.GONE
        }
        .collectLatest { resource ->
            when (resource) {
                is UiResource.Success -> findNavController().popBackStack()
                is UiResource.Error -> {
                                val error = resource.throwable
                    when (error) {
                        is ThirdPartyErrorException -> {
                            // Third-party errors show the server's message with a retry that sends
                            // the same cancel request again.
                            showActionSheetAlert(
                                title = getString(R.string.error_generic_oops),
                                message = error.message,
                                positiveButton = AlertAction(getString(R.string.cta_try_again)) {
                                    // Retry does nothing when the reservation has no detail; the
                                    // reservation id is sent as a string.
                                    reservationDetails.detail?.let { detail ->
                                        viewModel.cancelReservation(detail.restaurantId, detail.reservationId.toString())
                                    }
                                },
                                negativeButton = AlertAction(getString(R.string.cta_cancel))
                            )
                        }
                        else -> showError(error)
                    }
                }
                else -> Unit
            }
        }
}
