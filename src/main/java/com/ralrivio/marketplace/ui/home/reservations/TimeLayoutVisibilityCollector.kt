/*
 * Runs for every calendar state: it hides the time layout, and it shows the progress indicator
 * only for Loading, hiding it otherwise.
 */
package com.ralrivio.marketplace.ui.home.reservations

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.ralrivio.marketplace_data.model.reservation.BookingCalendar
import com.ralrivio.marketplace.util.UiResource

internal fun BookTableFragment.timeLayoutVisibilityCollector(state: UiResource<BookingCalendar>) {
    binding.timeLayout.isGone = true
    binding.progress.isVisible = state is UiResource.Loading
}
