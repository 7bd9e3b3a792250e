/*
 * Shows the progress indicator and blocks user interaction only while the booking result is
 * Loading; any other state hides it and re-enables input.
 */
package com.ralrivio.marketplace.ui.home.reservations

import androidx.core.view.isVisible
import com.ralrivio.marketplace_data.model.reservation.BookingResult
import com.ralrivio.marketplace.util.UiResource

internal fun ContactDetailFragment.handleBookingProgress(result: UiResource<BookingResult>) {
    val isLoading = result is UiResource.Loading
    setUserInteractionEnabled(!isLoading)
    binding.progressIndicator.isVisible = isLoading
}
