/*
 * Runs a suspending block under the fragment's view lifecycle and passes it the booking fragment
 * as its argument.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class BookingLifecycleCollector(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val bookingFragment: BookingFragment,
    private val block: suspend CoroutineScope.(BookingFragment) -> Unit
) {
    // Restarts the block each time the view lifecycle reaches minActiveState
    suspend operator fun invoke() {
        // repeatOnLifecycle suspends until the view lifecycle is destroyed. It cancels the block
        // whenever the state falls below minActiveState.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            block(bookingFragment)
        }
    }
}
