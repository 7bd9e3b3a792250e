package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// Runs the block each time the view lifecycle reaches minActiveState and cancels it when it drops below.
internal suspend inline fun whileStarted12(viewFragment: Fragment, minActiveState: Lifecycle.State, screen: ActiveBookingChangePaymentFragment) {
    // viewLifecycleOwner ties collection to the view, not the fragment, so it stops when the view
    // is destroyed.
    viewFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        screen.repeatedBlock12()
    }
}
