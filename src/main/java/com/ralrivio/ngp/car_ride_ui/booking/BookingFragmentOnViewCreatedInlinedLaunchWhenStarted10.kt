package com.ralrivio.ngp.car_ride_ui.booking

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Runs [onViewCreatedInlinedLaunchWhenStarted10Block] on the view lifecycle of [fragment] each time
 * it reaches at least [state], suspending until that lifecycle is destroyed.
 */
suspend fun onViewCreatedInlinedLaunchWhenStarted10(fragment: Fragment, state: Lifecycle.State, bookingFragment: BookingFragment) = fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) { onViewCreatedInlinedLaunchWhenStarted10Block(bookingFragment) }
