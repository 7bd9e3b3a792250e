/*
 * Draws the boarding-pass location row for a booking. It shows the from and to locations from the
 * state, with the theme's horizontal padding, a default row style and the location text colour.
 * The booking's status icon goes in the row's trailing content slot.
 */
package com.ralrivio.on_demand_ui.screen.bookingdetail.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing
import com.ralrivio.shared.bus.ui.screens.boardingpass.LocationRow

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import unnamed.BookingDetailState
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.LocationRowStyle

internal class BoardingPassContent(private val state: BookingDetailState) {
    @Composable
    fun content() {
        LocationRow(
            modifier = Modifier.padding(horizontal = AppTheme.cdgZigSpacing.horizontalPadding),
            from = state.booking.fromLocation,
            to = state.booking.toLocation,
            style = LocationRowStyle(),
            color = ColorPalette.locationTextColor()
        ) {
            // Builds a new StatusIconContent from the same state each time this slot is composed.
            StatusIconContent(state).content()
        }
    }
}
