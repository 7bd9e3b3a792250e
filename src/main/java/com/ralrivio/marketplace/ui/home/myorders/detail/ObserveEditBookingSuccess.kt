/*
 * Whenever the shared marketplace view model reports an edited booking, rewrites the date and
 * guest lines in place without reloading the reservation.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import org.threeten.bp.format.DateTimeFormatter
import kotlinx.coroutines.flow.collectLatest
import com.ralrivio.marketplace.R

internal suspend fun ReservationDetailsFragment.observeEditBookingSuccess() {
    marketplaceViewModel.editBookingSuccessStateFlow
        .collectLatest { parameters ->
            binding.dateText.text =
                getString(
                    R.string.reservation_date_time,
                    DateTimeFormatter.ofPattern("EEE dd MMM, hh:mm a").format(parameters.dateTime)
                )
            // The guest total adds adults and children, treating missing children as zero; for
            // example, 2 adults and null children give 2.
            binding.guestsLayout.guestsText.text =
                getString(
                    R.string.reservation_guests,
                    parameters.reservationId,
                    parameters.adults + (parameters.children ?: 0)
                )
        }
}
