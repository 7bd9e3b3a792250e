/*
 * Holds a reusable composable lambda that draws the choose-profile confirmation label as themed
 * text.
 */
package com.ralrivio.ngp.car_ride_ui.chooseprofile.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.ngp.car_ride_ui.R

internal val chooseProfileConfirmText =
  @Composable {
    Text(
      text = stringResource(id = R.string.choose_profile_confirm),
      color = CdgZigColor.color17,
      style = CdgZigTextStyle.subtitleLarge
    )
  }
