/*
 * Defines a shared composable lambda that draws the pudoIcon drawable tinted with the theme's
 * iconTint colour.
 */
package com.ralrivio.shared.bus.ui.screens.pudo

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.shared.bus.R.drawable as DrawableIds

/**
 * A null content description means accessibility services do not announce this icon.
 */
internal val iconContentLambda: @Composable () -> Unit = {
    Icon(painterResource(DrawableIds.pudoIcon), null, tint = AppColors.iconTint)
}
