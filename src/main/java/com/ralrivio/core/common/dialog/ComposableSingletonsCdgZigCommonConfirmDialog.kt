/*
 * Holds one reusable Compose lambda that draws the small close icon, tinted with the design-system
 * icon colour and with no content description.
 */
package com.ralrivio.core.common.dialog

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.core.R

internal object ComposableSingletonsCdgZigCommonConfirmDialog {
  // Close icon shown in the confirm dialog
  val lambda1: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.cdg_ic_close_small),
      contentDescription = null,
      tint = CdgZigColor.iconTint,
    )
  }
}
