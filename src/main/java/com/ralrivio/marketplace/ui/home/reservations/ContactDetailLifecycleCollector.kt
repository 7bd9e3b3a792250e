/*
 * Runs the contact form's info, timeslot and calendar collectors side by side, tied to the
 * fragment's view lifecycle.
 */
package com.ralrivio.marketplace.ui.home.reservations

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

class ContactDetailLifecycleCollector(
    private val fragment: ContactDetailFragment,
    private val minActiveState: Lifecycle.State
) {
    suspend operator fun invoke() {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        // repeatOnLifecycle starts the block when the view lifecycle reaches minActiveState and
        // cancels all three collectors when it drops below. It restarts them on return and
        // suspends until the lifecycle is destroyed.
        viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
            // Each collector runs in its own coroutine, since collecting these flows never completes
            launch {
                ContactDetailInfoCollector(fragment).invoke()
            }
            launch {
                ContactDetailTimeslotCollector(fragment).invoke()
            }
            launch {
                ContactDetailCalendarCollector(fragment).invoke()
            }
        }
    }

}
