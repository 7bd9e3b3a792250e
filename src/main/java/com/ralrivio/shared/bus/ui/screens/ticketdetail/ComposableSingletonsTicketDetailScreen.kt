/*
 * Keeps one composable lambda, created once with the object, that renders the ticket detail label
 * as themed Text for use as slot content.
 */
package com.ralrivio.shared.bus.ui.screens.ticketdetail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import androidx.compose.ui.res.stringResource
import com.ralrivio.shared.bus.R.string as UiResource

// Composable lambdas shared by the ticket detail screen.
object ComposableSingletonsTicketDetailScreen {
    /**
     * Uses the secondary text color with the title typography; no alignment is set, so Text's
     * default alignment applies.
     */
    val lambda1: @Composable () -> Unit = {
        Text(
            text = stringResource(UiResource.ticket_detail_label),
            color = AppColors.textSecondary,
            style = AppTypography.title,
        )
    }
}
