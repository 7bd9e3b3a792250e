/*
 * Keeps the cancel button label for the remove-favourite confirmation dialog as one stored
 * composable lambda. Because it lives in an object, it is built once and reused rather than
 * recreated by each caller.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.ngp.car_ride_ui.R

/**
 * Holds the composable lambdas used by the remove-favourite confirmation dialog.
 */
internal object ComposableSingletonsConfirmRemoveFavouriteDialogKt {
  /**
   * Content of the cancel button.
   */
  internal val lambda_1: @Composable RowScope.() -> Unit = @Composable {
    // The 6 dp vertical padding adds height to the label inside the button's row. The text colour
    // and style come from the shared design system theme.
    Text(
      stringResource(R.string.manage_favourites_cancel),
      modifier = Modifier.padding(vertical = 6.dp),
      color = CdgZigColor.color20,
      style = CdgZigTextStyle.subtitleLarge,
    )
  }
}
