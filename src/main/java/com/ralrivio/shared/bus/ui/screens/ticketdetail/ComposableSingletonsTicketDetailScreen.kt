package com.ralrivio.shared.bus.ui.screens.ticketdetail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.StringResourceLookup
import unnamed.UiResource

// Composable lambdas shared by the ticket detail screen.
object ComposableSingletonsTicketDetailScreen {
    /**
     * Label text in the secondary color with the title style.
     */
    val lambda1: @Composable () -> Unit = {
        Text(
            text = StringResourceLookup.getString(UiResource.ticketDetailLabel),
            color = AppColors.textSecondary,
            style = AppTypography.title,
        )
    }
}
