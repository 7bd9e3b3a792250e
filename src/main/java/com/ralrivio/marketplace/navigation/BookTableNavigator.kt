package com.ralrivio.marketplace.navigation

import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.ui.home.reservations.BookTableFragmentDirections
import com.ralrivio.navigation.utils.NavTrigger

/** Routes of the table booking (the table and contact details steps). */
interface BookTableNavigator {
    /** The calendar sheet, for a date past the next days the screen lists. */
    fun openDatePicker()
    fun openContactDetails()
    /** Leaves the booking flow for the screen that opened it. */
    fun close()
}

/** The table booking's routes on the marketplace graph's actions, on the NavTrigger of the time of each call. */
class BookTableNavigatorImpl(private val navTrigger: () -> NavTrigger) : BookTableNavigator {
    override fun openDatePicker() =
        navTrigger().navigate(BookTableFragmentDirections.actionBookTableFragmentToReservationDatePickerBottomSheet())

    override fun openContactDetails() =
        navTrigger().navigate(BookTableFragmentDirections.actionBookTableFragmentToContactDetailFragment())

    override fun close() {
        navTrigger().navController.popBackStack(R.id.bookTableFragment, true)
    }
}
