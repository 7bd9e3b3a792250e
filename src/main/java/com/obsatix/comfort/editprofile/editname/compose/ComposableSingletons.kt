/*
 * Holds three fixed composable content lambdas as object-level values: a close icon, an update
 * button label and a leave-page warning message, each reading its resource when composed.
 */
package com.obsatix.comfort.editprofile.editname.compose

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
object `ComposableSingletons$EditNameScreenKt` {
  /**
   * With a null content description, accessibility services get no label for this icon.
   */
  public val `lambda-1`: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_close_reskin), contentDescription = null)
  }

  public val `lambda-2`: @Composable () -> Unit = {
    Text(stringResource(R.string.edit_name_btn_update))
  }

  /**
   * Colour and style come from design-system tokens resolved during composition.
   */
  public val `lambda-3`: @Composable () -> Unit = {
    Text(stringResource(R.string.msg_sure_leave_page), color = AppColors.textColor(), style = AppTypography.bodyTextStyle())
  }
}
