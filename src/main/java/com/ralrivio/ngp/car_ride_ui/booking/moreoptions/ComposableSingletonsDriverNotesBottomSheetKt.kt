/*
 * Holds two composable lambdas, each drawing a string resource as text in the shared button label
 * style.
 */
package com.ralrivio.ngp.car_ride_ui.booking.moreoptions

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.ngp.car_ride_ui.R

// Button labels shared by the driver notes bottom sheet.
internal object ComposableSingletonsDriverNotesBottomSheetKt {
  /**
   * Label text comes from the driver_notes_btn_cancel string resource.
   */
  public val lambda1: @Composable () -> Unit = {
    Text(
      text = stringResource(R.string.driver_notes_btn_cancel),
      style = CdgZigTextStyle.buttonLabel,
    )
  }

  /**
   * Uses the general dialog_button_save string, not one specific to driver notes.
   */
  public val lambda2: @Composable () -> Unit = {
    Text(
      text = stringResource(R.string.dialog_button_save),
      style = CdgZigTextStyle.buttonLabel,
    )
  }
}
