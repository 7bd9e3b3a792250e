/*
 * Runs EventCollector while the view lifecycle is at least minActiveState and cancels it below
 * that state; lifecycleFragment supplies the lifecycle, fragment the view model.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class EventRepeater(
    private val lifecycleFragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val fragment: AdvanceTripDetailsFragment
) {
    suspend fun run() {
        // Reading viewLifecycleOwner throws if the fragment has no view, and run suspends until
        // that view lifecycle is destroyed.
        lifecycleFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            EventCollector(fragment).collect()
        }
    }
}
