/*
 * Renders the segment chips with small padding, passing state.segments and the chip test ids taken
 * from the bookingDetail set in ticketTheme.
 */
package com.ralrivio.shared.bus.ui.screens.ticketdetail

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ralrivio.accompanist.designsystem.theme.spacing

import com.ralrivio.shared.bus.ui.common.chipcomponent.BookingChipNormalInfo as TicketSegments
import com.ralrivio.shared.bus.ui.screens.ticketdetail.TicketDetailTestIdSet as TicketTheme

/**
 * TicketDetailScreen calls this as the chip slot of BookingDetailComponent.
 */
@Composable
internal fun ServiceInfoContent(
    state: TicketDetailState,
    ticketTheme: TicketTheme,
) {
    TicketSegments(
        Modifier.padding(MaterialTheme.spacing.small),
        state.segments,
        ticketTheme.bookingDetail.chips,
    )
}
