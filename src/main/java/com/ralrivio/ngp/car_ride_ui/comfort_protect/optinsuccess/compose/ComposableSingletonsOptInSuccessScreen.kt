/*
 * Holds two stored composable lambdas: one draws the localized dismiss label in the large subtitle
 * style and color17, and the other renders OptInSuccessScreen with a no-op click for previews.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.optinsuccess.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.ngp.car_ride_ui.R

internal val dismissText: @Composable () -> Unit = {
  Text(
    text = stringResource(id = R.string.dismiss),
    style = CdgZigTextStyle.subtitleLarge,
    color = CdgZigColor.color17
  )
}

internal val optInSuccessScreenPreviewContent: @Composable () -> Unit = {
  OptInSuccessScreen(
    onClick = {}
  )
}
