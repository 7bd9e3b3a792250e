/*
 * Stores reusable composable lambdas for the manage saved places list: two alert rows about the
 * saved place limit, plus the icon and text of the add-new-place row. Both alert lambdas take a
 * list item, cast it to one alert type, and pass a formatted message to MaximumAlertSlot, so each
 * must only be bound to items of that type. The other two lambdas draw fixed content and need no
 * input.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.corner
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.base.compose.CompositeItems
import com.ralrivio.ngp.car_ride_ui.custom.compose.FitImage

/**
 * Holds the composable lambdas used by the manage saved places screen.
 */
internal object ComposableSingletonsManageSavedPlaceComposableKt {
  /**
   * Alert suggesting the maximum number of saved places.
   */
  internal val lambda_1: @Composable LazyItemScope.(CompositeItems) -> Unit = @Composable {
    // The cast throws ClassCastException unless the item is a MaximumSuggestAlertItem; its maximum
    // fills the suggestion string's format argument.
    MaximumAlertSlot(stringResource(R.string.suggest_maximum_saved_place, (it as MaximumSuggestAlertItem).maximum))
  }

  /**
   * Alert warning that the maximum number of saved places is reached.
   */
  internal val lambda_2: @Composable LazyItemScope.(CompositeItems) -> Unit = @Composable {
    // Same pattern as the suggestion alert, but this one needs a MaximumWarningAlertItem and uses
    // the warning string.
    MaximumAlertSlot(stringResource(R.string.warning_maximum_saved_place, (it as MaximumWarningAlertItem).maximum))
  }

  /**
   * Icon of the "add new place" item.
   */
  internal val lambda_3: @Composable () -> Unit = @Composable {
    // The 32 dp tile is clipped to the theme's medium corner before its background is drawn, so
    // the colour follows the rounded shape.
    Box(
      Modifier.size(32.dp).clip(RoundedCornerShape(MaterialTheme.corner.medium)).background(CdgZigColor.color08),
      Alignment.Center,
    ) {
      FitImage(Modifier.size(16.dp),
          painterResource(R.drawable.ic_add_place_16),
          ColorFilter.tint(Color.White),
      )
    }
  }

  /**
   * Title and subtitle of the "add new place" item.
   */
  internal val lambda_4: @Composable RowScope.() -> Unit = @Composable {
    // Weight 1f gives this column the row's leftover width, so long text is ellipsized on one line
    // instead of pushing sibling content out.
    Column(Modifier.weight(1f), Arrangement.Top, Alignment.Start) {
      Text(
        stringResource(R.string.add_new_place_title),
        color = CdgZigColor.color08,
        style = CdgZigTextStyle.titleSmall,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
      )
      Text(
        stringResource(R.string.add_new_place_sub_title),
        color = CdgZigColor.color15,
        style = CdgZigTextStyle.labelMedium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
      )
    }
  }
}
