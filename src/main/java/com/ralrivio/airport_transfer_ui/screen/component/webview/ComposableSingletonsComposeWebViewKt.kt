/*
 * Holds one reusable composable lambda that draws the web view icon, with its content description
 * and tint taken from app resources and colour tokens.
 */
package com.ralrivio.airport_transfer_ui.screen.component.webview

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.airport_transfer_ui.R.drawable as Drawables
import com.ralrivio.airport_transfer_ui.R.string as Strings

internal object `ComposableSingletons$ComposeWebViewKt` {
  /**
   * Declared as var, so the stored lambda can be reassigned, and readers get whatever it currently
   * holds.
   */
  var `lambda-1`: @Composable () -> Unit = {
    Icon(painter = painterResource(id = Drawables.webViewIcon),
        contentDescription = stringResource(id = Strings.webViewIconDescription),
        tint = AppColors.iconTint)
  }
}
