/*
 * Wraps the calendar reload as a callback that reloads for the fragment's restaurantId.
 */
package com.ralrivio.marketplace.ui.home.reservations

internal class BookingCalendarRefreshAction(private val fragment: BookTableFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.getBookingCalendar(fragment.restaurantId)
    }
}
