/*
 * Holds two prebuilt composable lambdas for the email verification prompt's buttons. One is a bold
 * confirm label in the palette button-label colour, whose explicit 16sp size overrides bodyLarge's
 * size. The other is a cancel label in the secondary colour.
 */
package com.obsatix.comfort.shopfront.home

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.PaletteColors

/**
 * As an object, its fields are initialized once on first access, so every reader gets the same
 * lambda instances.
 */
object ComposableSingletonsVerifyEmailBottomSheetKt {
    // Lambda-1: Verify email button text
    internal val verifyEmailButtonLambda: @Composable() () -> Unit =
        { Text(text = stringResource(R.string.verify_email_prompt_popup_button), color = PaletteColors.buttonLabel, fontSize = 16.sp, fontWeight = FontWeight.Bold, style = AppTypography.bodyLarge) }

    // Lambda-2: Cancel button text
    internal val verifyEmailCancelLambda: @Composable() () -> Unit =
        { Text(text = stringResource(R.string.verify_email_prompt_cancel), color = AppColors.secondary, style = AppTypography.bodyLarge) }
}
