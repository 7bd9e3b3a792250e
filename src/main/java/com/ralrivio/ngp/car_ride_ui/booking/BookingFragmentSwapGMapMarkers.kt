package com.ralrivio.ngp.car_ride_ui.booking

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// Places the map markers each time the view lifecycle reaches the given state
internal suspend fun BookingFragment.repeatPlaceGMapMarkers(
    fragment: Fragment,
    activeState: Lifecycle.State
) {
    // Suspends until the view is destroyed, rerunning placeGMapMarkers on every entry into
    // activeState.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(activeState) {
        placeGMapMarkers()
    }
}
