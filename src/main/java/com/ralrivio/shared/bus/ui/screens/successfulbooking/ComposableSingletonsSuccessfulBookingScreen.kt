/*
 * Holds two composable lambdas, each created once with the object, that render the booking success
 * title and description as themed Text, so a screen can reuse them as slot content. Both read
 * their strings through stringResource when composed, so the text follows the current locale.
 */
package com.ralrivio.shared.bus.ui.screens.successfulbooking

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import androidx.compose.ui.res.stringResource
import com.ralrivio.shared.bus.R.string as UiResource

// Composable lambdas shared by the successful booking screen.
object ComposableSingletonsSuccessfulBookingScreen {
    /**
     * Renders the success title centered in the primary text color.
     */
    val lambda1: @Composable () -> Unit = {
        Text(
            text = stringResource(UiResource.booking_success_title),
            color = AppColors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTypography.title,
        )
    }

    /**
     * Unlike lambda1, this sets no textAlign, so the description takes Text's default alignment;
     * it shares the title typography but uses the secondary color.
     */
    val lambda2: @Composable () -> Unit = {
        Text(
            text = stringResource(UiResource.booking_success_description),
            color = AppColors.textSecondary,
            style = AppTypography.title,
        )
    }
}
