/*
 * Applies fare metrics to the booking fragment only when it is added, has a view, is not detached,
 * has not saved its state and its view lifecycle is at least STARTED; otherwise it only logs.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import android.view.View
import androidx.lifecycle.Lifecycle
import timber.log.Timber

class BookingFragmentScheduleFaresMetricsUpdateDoOnPreDraw(
    private val view: View,
    private val fragment: BookingFragment
) : Runnable {
    override fun run() {
        // Cleared first, so the stored listener is dropped even when metrics are not applied.
        fragment.overlayMetricsPreDrawListener = null

        if (fragment.isAdded && fragment.view != null && !fragment.isDetached && !fragment.isStateSaved) {
            if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                fragment.applyFaresMetrics()
            } else {
                Timber.d("View's lifecycle is not active")
            }
        } else {
            Timber.d("Fragment is not in a valid state for operation")
        }
    }
}
