package com.ralrivio.marketplace.ui.home.myorders.detail

import android.view.View
import com.ralrivio.core.data.client.ThirdPartyErrorException
import com.ralrivio.marketplace.ui.home.AlertAction
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.util.UiResource

/**
 * onEach sees every emission, so progress is toggled even when collectLatest cancels handling of
 * an earlier state.
 */
internal suspend fun ReservationDetailsFragment.observeCancelReservation() {
    viewModel.cancelReservationStateFlow
        .onEach { resource ->
            val isProgress = resource is UiResource.Loading
            // Input is blocked only while loading and re-enabled on any other state.
            binding.root.isEnabled = !isProgress
            binding.progress.visibility = if (isProgress) View.VISIBLE else View.GONE
        }
        .collectLatest { resource ->
            when (resource) {
                is UiResource.Success -> popBackStack()
                is UiResource.Error -> {
                    // An error with no exception is ignored and shows nothing.
                    val error = resource.exception ?: return@collectLatest
                    when (error) {
                        is ThirdPartyErrorException -> {
                            showActionSheetAlert(
                                title = getString(R.string.error_generic_oops),
                                message = error.message,
                                leftAction = AlertAction(getString(R.string.cta_try_again)) {
                                    // Retry does nothing if the detail is null.
                                    reservationDetails.detail?.let { detail ->
                                        viewModel.cancelReservation(detail.restaurantId, detail.reservationId.toString())
                                    }
                                },
                                rightAction = AlertAction(getString(R.string.cta_cancel))
                            )
                        }
                        else -> showError(error)
                    }
                }
            }
        }
}
