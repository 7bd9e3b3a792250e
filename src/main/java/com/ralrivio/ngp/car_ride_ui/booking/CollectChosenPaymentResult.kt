/*
 * Runs ChosenPaymentResultBlock with the booking fragment and payment domain whenever the receiver
 * fragment's view lifecycle is at least the given state.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.ralrivio.core.model.taxi.payment.PaymentDomain

/**
 * repeatOnLifecycle cancels the block when the view drops below the state and restarts it on
 * return, suspending until the view lifecycle is destroyed.
 */
suspend fun Fragment.collectChosenPaymentResult(state: Lifecycle.State, bookingFragment: BookingFragment, domain: PaymentDomain) = viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
    ChosenPaymentResultBlock(bookingFragment, domain)
}
