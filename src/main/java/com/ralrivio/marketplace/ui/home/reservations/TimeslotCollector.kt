/*
 * Reacts to timeslot states. A closed timeslot is tracked and shown as an alert whose only button
 * runs TryAnotherDateTimeAction, any other status rebuilds the time indicators, and a loading
 * state starts a calendar reload. Error and other states do nothing here.
 */
package com.ralrivio.marketplace.ui.home.reservations

import com.ralrivio.marketplace.ui.home.AlertAction
import com.ralrivio.marketplace_data.model.reservation.BookingTimeslot
import com.ralrivio.marketplace_data.model.reservation.TimeslotStatus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.analytics.TrackingScreen
import com.ralrivio.marketplace.util.UiResource

internal class TimeslotCollector(
    private val fragment: BookTableFragment,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke(state: UiResource<BookingTimeslot>) {
        when (state) {
            is UiResource.Success -> {
                Timber.d("bookingTimeslotStateFlow state: UiState Success....")
                with(state.data) {
                    // Only CLOSE counts as unavailable; every other status is handed to
                    // rebuildTimeIndicator.
                    if (this.status == TimeslotStatus.CLOSE) {
                        fragment.trackScreen(TrackingScreen.BOOK_TABLE_TIMESLOT_CLOSED)
                        fragment.showActionSheetAlert(
                            title = fragment.getString(R.string.error_generic_oops),
                            message = fragment.getString(R.string.timeslot_unavailable_message),
                            positiveButton = AlertAction(fragment.getString(R.string.cta_try_another_date_time)) {
                                TryAnotherDateTimeAction(fragment)()
                            }
                        )
                    }else{
                        fragment.rebuildTimeIndicator(this)
                    }
                }
            }

            is UiResource.Loading -> {
                Timber.d("bookingTimeslotStateFlow state: UiState Loading......")
                // The reload is launched in the observer's scope rather than awaited, so this
                // collector returns at once and the timeslot flow keeps being collected.
                scope.launch {
                    ReloadBookingCalendar(fragment)()
                }
            }

            else -> {

            }
        }
    }
}
