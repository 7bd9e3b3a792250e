/*
 * Collects insuranceOutcome through onViewCreatedCollect9 only while the view lifecycle is at
 * least minActiveState.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun BookingFragment.onViewCreatedRepeat9(
    fragment: Fragment, minActiveState: Lifecycle.State, context: BookingFragment
) {
    // The suspend call returns only when the view lifecycle is destroyed, so callers shouldn't
    // await it inline.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        onViewCreatedCollect9(context)
    }
}
