/*
 * Reads the current density and passes it, with the state and confirm callback, to
 * SlideButtonContent inside DimensionLayout, whose scope that content requires.
 */
package com.ralrivio.shared.bus.ui.screens.ticketdetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity

import com.ralrivio.shared.bus.ui.common.sliderbutton.DimensionLayout

@Composable
internal fun SlideButtonLayout(
    state: TicketDetailState,
    onConfirm: () -> Unit,
) {
    val density = LocalDensity.current
    DimensionLayout {
        SlideButtonContent(state, density, onConfirm)
    }
}
