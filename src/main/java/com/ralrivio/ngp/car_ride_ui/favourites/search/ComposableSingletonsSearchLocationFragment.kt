/*
 * Holds four composable lambdas, each drawing one icon or one text line from app resources and
 * design-system colours; since they live in an object, each lambda is created once.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.search

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.ngp.car_ride_ui.R

/**
 * Every read of these vals returns the same lambda instance.
 */
internal object ComposableSingletonsSearchLocationFragment {
  /**
   * Map icon whose null content description marks it as decorative, so accessibility services skip
   * it.
   */
  internal val lambda_1: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.cdg_ic_map),
        contentDescription = null,
        tint = CdgZigColor.color18
    )
  }

  /**
   * Shows the address hint string in bodyMedium style.
   */
  internal val lambda_2: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.add_edit_favourite_address_address_hint), style =
        CdgZigTextStyle.bodyMedium, color = CdgZigColor.color14)
  }

  /**
   * The modifier sets this pin icon to 16 dp; the other icons keep their default size.
   */
  internal val lambda_3: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_pin_16), contentDescription = null,
        modifier = Modifier.size(16.dp), tint = CdgZigColor.color08)
  }

  /**
   * The only icon here with a content description, so screen readers announce it as "Clear".
   */
  internal val lambda_4: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_clear), contentDescription = "Clear", tint =
        CdgZigColor.color15)
  }
}
