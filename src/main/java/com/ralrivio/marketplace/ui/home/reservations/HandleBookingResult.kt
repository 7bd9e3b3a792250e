/*
 * Turns the outcome of a booking request into navigation or an error alert. On Success, the edit
 * is recorded in the marketplace view model and the screen closes. Errors are sorted first by
 * exception type and then, for ChopeErrorException, by error code. Each branch picks its own alert
 * text, screen tracking and retry behaviour. Loading and any other state do nothing here.
 */
package com.ralrivio.marketplace.ui.home.reservations

import com.ralrivio.core.data.client.BookingException
import com.ralrivio.core.data.client.ChopeErrorException
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.ui.home.AlertAction
import com.ralrivio.marketplace_data.model.reservation.BookingResult
import com.ralrivio.marketplace.util.UiResource
import com.ralrivio.marketplace.analytics.BookingErrorScreen
import androidx.navigation.fragment.findNavController

internal fun ContactDetailFragment.handleBookingResult(result: UiResource<BookingResult>) {
    when (result) {
        is UiResource.Success -> {
            // Passes the view model's bookingParams so the marketplace view model records the edit
            // before navigator.close() leaves this screen.
            marketplaceViewModel.editBookingSuccess(viewModel.bookingParams)
            navigator.close()
        }

        is UiResource.Error -> {
            result.throwable.let { error ->
                if (error is ChopeErrorException) {
                    // Known codes get a localized message and a retry action that logs the click
                    // and pops back to the previous screen; unknown codes fall back to the
                    // server's own message.
                    when (error.errorCode) {
                        "A176" -> {
                            // A176 is the only code with its own tracked screen and message; its
                            // retry handler works the same as the group below.
                            trackScreen(BookingErrorA176Screen)
                            showActionSheetAlert(
                                getString(R.string.error_generic_oops),
                                getString(R.string.error_chope_a176),
                                AlertAction(getString(R.string.cta_try_another_date_time), handler = {
                                    trackEvent(viewModel.getClickTryAnotherDateTimeEvent())
                                    findNavController().popBackStack()
                                })
                            )
                        }

                        "A121", "A135", "A178" -> {
                            // These three codes share one tracked screen and one generic booking
                            // message.
                            trackScreen(BookingErrorScreen)
                            showActionSheetAlert(
                                getString(R.string.error_generic_oops),
                                getString(R.string.error_chope_booking),
                                AlertAction(getString(R.string.cta_try_another_date_time), handler = {
                                    trackEvent(viewModel.getClickTryAnotherDateTimeEvent())
                                    findNavController().popBackStack()
                                })
                            )
                        }

                        else -> {
                            // No handler is passed here, so this code tracks no click and does not
                            // pop back.
                            showActionSheetAlert(
                                getString(R.string.error_generic_oops),
                                error.message,
                                AlertAction(getString(R.string.cta_try_another_date_time))
                            )
                        }
                    }
                } else if (error is BookingException) {
                    // A BookingException without a Chope code gets a fixed localized message
                    // instead of the exception text.
                    showActionSheetAlert(
                        getString(R.string.error_generic_oops),
                        getString(R.string.error_booking),
                        AlertAction(getString(R.string.cta_try_another_date_time))
                    )
                } else {
                    // Any other throwable is handed to the fragment's general showError.
                    showError(error)
                }
            }
        }

        else -> {}
    }
}
