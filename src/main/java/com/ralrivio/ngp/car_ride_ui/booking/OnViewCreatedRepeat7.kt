/*
 * Collects expiredAdvanceBookingDateTime through onViewCreatedCollect7 only while the view
 * lifecycle reaches minActiveState.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun BookingFragment.onViewCreatedRepeat7(
    fragment: Fragment, minActiveState: Lifecycle.State, context: BookingFragment
) {
    // Dropping below minActiveState cancels collection; reaching it again resubscribes, so the
    // flow may deliver its current value again.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        onViewCreatedCollect7(context)
    }
}
