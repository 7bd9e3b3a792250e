/*
 * Holds a ready-made composable lambda that calls TextWithTrailingIcon with a long multi-sentence
 * text, the titleSmall style, black colour and the ic_arrow drawable.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.ngp.car_ride_ui.R

internal val textWithTrailingIconSample: @Composable () -> Unit = {
    TextWithTrailingIcon(
        text = "This is a dynamic text that can span multiple lines depending on screen width. The icon appears right after the last word.",
        style = CdgZigTextStyle.titleSmall,
        color = Color.Black,
        icon = R.drawable.ic_arrow
    )
}
