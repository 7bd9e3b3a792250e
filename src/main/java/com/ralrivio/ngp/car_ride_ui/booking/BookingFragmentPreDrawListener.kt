/*
 * Runs a deferred fares layout step for BookingFragment. It returns early unless the fragment is
 * added, has a view, is neither detached nor state-saved, and its view lifecycle is at least
 * STARTED. Otherwise it applies the fares metrics and then schedules a scroll to the selected
 * fare.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import android.view.View
import androidx.lifecycle.Lifecycle
import timber.log.Timber

internal class BookingFragmentPreDrawListener(
    private val view: View,
    private val bookingFragment: BookingFragment,
    private val stateCollapsed: Boolean
) : Runnable {

    override fun run() {
        // This is cleared before the validity checks, so the fragment drops its reference even
        // when the run returns early.
        bookingFragment.faresMetricsPreDrawListener = null
        
        // Re-check fragment validity inside the runnable as state might have changed
        val fragment = bookingFragment
        if (!fragment.isAdded || fragment.view == null || fragment.isDetached || fragment.isStateSaved) {
            Timber.d("Fragment is not in a valid state for operation")
            return
        }

        // Additional check for view lifecycle
        if (!fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Timber.d("View's lifecycle is not active")
            return
        }

        bookingFragment.applyFaresMetrics(stateCollapsed, stateCollapsed)
        bookingFragment.scheduleScrollToSelectedFare()
    }
}
