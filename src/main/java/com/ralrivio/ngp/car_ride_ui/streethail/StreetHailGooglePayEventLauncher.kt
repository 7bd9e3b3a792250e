/*
 * Ties Google Pay event collection to the view lifecycle of one fragment, while the collected
 * events act on a separately passed StreetHailFragment.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class StreetHailGooglePayEventLauncher(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val streetHailFragment: StreetHailFragment
) {
    // Restarts collection each time the view lifecycle reaches minActiveState
    suspend fun launch() {
        // launch does not return until the view lifecycle is destroyed, and the block is cancelled
        // whenever the lifecycle drops below minActiveState.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            StreetHailGooglePayEventCollector(streetHailFragment).collect(this)
        }
    }
}
