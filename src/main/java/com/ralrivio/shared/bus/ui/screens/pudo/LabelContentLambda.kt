/*
 * Defines a shared composable lambda that shows the pudoLabel string resource in the theme's label
 * colour and style.
 */
package com.ralrivio.shared.bus.ui.screens.pudo

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.shared.bus.R.string as StringIds

/**
 * stringResource resolves the text during composition, following the current locale.
 */
internal val labelContentLambda: @Composable () -> Unit = {
    Text(stringResource(StringIds.pudoLabel), color = AppColors.labelColor, style = AppTypography.labelStyle)
}
