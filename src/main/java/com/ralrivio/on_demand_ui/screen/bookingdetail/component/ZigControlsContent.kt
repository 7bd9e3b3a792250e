/*
 * Shows the booking's zig controls with their title and subtitle when they are present. When
 * zigControls is null, nothing is drawn.
 */
package com.ralrivio.on_demand_ui.screen.bookingdetail.component

import androidx.compose.runtime.Composable

import com.ralrivio.accompanist.designsystem.component.CdgZigControls

import unnamed.BookingDetailState

internal data class ZigControlsContent(
    private val state: BookingDetailState,
) {
    @Composable
    fun content() {
        state.booking.zigControls?.let {
            CdgZigControls(
                title = it.title,
                subtitle = it.subtitle
            )
        }
    }
}
