/*
 * Restarts the calendar and reservation collectors each time the view reaches minActiveState,
 * cancelling them below it.
 */
package com.ralrivio.marketplace.ui.home.reservations

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun BookTableFragment.repeatLifecycleBlock1(minActiveState: Lifecycle.State) {
    viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
        repeatLifecycleBlock1Body(this)
    }
}
