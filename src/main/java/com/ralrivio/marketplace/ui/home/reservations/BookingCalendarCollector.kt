/*
 * Turns each booking calendar state into the book-table screen. A success sets the party size
 * limits, rebuilds the guest indicators and lists up to seven dates in the restaurant's time zone.
 * An error opens a retry/cancel sheet or the generic error view. While building the date list it
 * may also set the view model's booking date, so the shown selection and the stored date are set
 * in the same pass.
 */
package com.ralrivio.marketplace.ui.home.reservations

import androidx.core.view.isVisible

import com.ralrivio.core.data.client.ThirdPartyErrorException
import com.ralrivio.marketplace.ui.home.AlertAction
import com.ralrivio.marketplace_data.model.reservation.BookingCalendar
import com.ralrivio.marketplace_data.model.reservation.DateInfo

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.util.UiResource

internal class BookingCalendarCollector(private val fragment: BookTableFragment) {
    suspend operator fun invoke(state: UiResource<BookingCalendar>) {
        when (state) {
            is UiResource.Success -> {
                val calendar = state.data
                fragment.minPartySize = calendar.restaurantConfig.minPartySize
                fragment.maxPartySize = calendar.restaurantConfig.maxPartySize
                // The minimum text is filled in even when the limit is zero; it is only hidden
                // then.
                fragment.binding.minimumNoOfAdultText.text =
                    fragment.getString(R.string.minimum_no_of_adult_text, fragment.minPartySize)
                fragment.binding.minimumNoOfAdultText.isVisible = fragment.minPartySize > 0

                fragment.rebuildAdultIndicator(fragment.viewModel.numberOfChildren)
                fragment.rebuildChildrenIndicator(fragment.viewModel.numberOfAdults)
                // Keys are epoch milliseconds held as strings, turned into local dates in the
                // calendar's time zone; if two keys fall on the same local date, the later entry's
                // value overwrites the earlier one.
                val localDatesMap = calendar.dates
                    .mapKeys { entry ->
                        LocalDateTime
                            .ofInstant(Instant.ofEpochMilli(entry.key.toLong()), ZoneId.of(calendar.timezone))
                            .toLocalDate()
                    }
                // Counts non-open dates up to and including the current index, since it is
                // incremented before the selection check.
                var nonOpenedDate = 0
                // Only the first seven dates are shown
                val dateIndicators = localDatesMap.entries
                    .take(7)
                    .mapIndexed { index, entry ->
                        val date = entry.key
                        val dateInfo = entry.value
                        if (dateInfo.status != DateInfo.Status.OPEN) {
                            nonOpenedDate++
                        }
                        val bookedDate = fragment.viewModel.bookingDateStateFlow.value
                        // Without a booked date, select the first date that follows only non-open dates
                        val isSelectedDate = if (bookedDate == null) {
                            // Example: statuses CLOSED, CLOSED, OPEN give counts 1, 2, 2, so only
                            // index 2 matches.
                            index == nonOpenedDate
                        } else {
                            bookedDate == date
                        }
                        if (isSelectedDate) {
                            // Selecting here writes the date back to the view model while the list
                            // is still being built.
                            fragment.viewModel.setBookingDate(date)
                        }
                        val availableDate = dateInfo.status == DateInfo.Status.OPEN

                        DateIndicator(date, isSelectedDate, availableDate)
                    }

                val finalDates = dateIndicators.filter { it.enabled }
                // Submitting null first empties the adapter before the filtered dates are given to
                // it.
                fragment.dateIndicatorAdapter.submitList(null)
                fragment.dateIndicatorAdapter.submitList(finalDates)
                if (finalDates.isEmpty()) {
                    fragment.showDateEmptyDialog()
                }
            }

            is UiResource.Error -> {
                val e = state.throwable
                // Third-party failures show their own message and let the user retry or cancel;
                // any other error goes to the generic handler.
                if(e is ThirdPartyErrorException){
                    fragment.showActionSheetAlert(
                        title = fragment.getString(R.string.error_generic_oops),
                        message = e.message,
                        positiveButton = AlertAction(fragment.getString(R.string.cta_try_again)) {
                            fragment.tryAgain()
                        },
                        negativeButton = AlertAction(fragment.getString(R.string.cta_cancel)) {
                            fragment.cancel()
                        }
                    )
                }else{
                    fragment.showError(e)
                }
            }

            else -> {}
        }
    }
}
