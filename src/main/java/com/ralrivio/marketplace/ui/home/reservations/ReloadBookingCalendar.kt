/*
 * Asks the view model to fetch the booking calendar for the fragment's restaurant.
 */
package com.ralrivio.marketplace.ui.home.reservations

internal class ReloadBookingCalendar(private val fragment: BookTableFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.getBookingCalendar(fragment.restaurantId)
    }
}
