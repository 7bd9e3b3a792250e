package com.obsatix.comfort.shopfront.home

import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
/**
 * A collection of Composable Lambdas that are used in LogoutBottomSheet.
 * These lambdas are cached and reused across recompositions.
 */
object ComposableSingletonsLogoutBottomSheetKt {
    // Lambda-1: Logout button text
    internal val logoutButtonLambda: @Composable() () -> Unit =
        { Text(text = stringResource(R.string.dialog_button_logout), color = AppColors.error, fontWeight = FontWeight.Bold, style = AppTypography.labelLarge) }

    // Lambda-2: Cancel button text
    internal val cancelButtonLambda: @Composable() () -> Unit =
        { Text(text = stringResource(R.string.dialog_button_cancel), color = AppColors.textNeutral, fontWeight = FontWeight.Bold, style = AppTypography.labelLarge) }
}
