/*
 * Shows or hides the create-booking container from the event flag; hiding uses GONE, so it takes
 * no layout space.
 */
package com.ralrivio.taxi_ui.booking.search

import android.view.View
import unnamed.CreateBookingVisibilityEvent

internal suspend fun SearchingFragment.updateCreateBookingVisibility(event:CreateBookingVisibilityEvent) {
        bindingOf.flCreateBooking.visibility = if (event.isVisible) View.VISIBLE else View.GONE
    }
