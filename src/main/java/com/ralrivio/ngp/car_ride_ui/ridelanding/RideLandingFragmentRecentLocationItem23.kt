/*
 * Draws a 16 dp icon from the given painter and tint, with no content description. When the
 * composer is skipping and the masked change bits equal 0b10, it skips instead, keeping the icon
 * from the previous composition.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

internal class RideLandingFragmentRecentLocationItem23(
  private val icon: Painter,
  private val tint: Color,
) : Function2<Composer, Int, Unit> {
  override fun invoke(
    composer: Composer,
    i: Int,
  ) {
    if ((i and 0b1011) != 0b10 || !composer.skipping) {
      val iconModifier = Modifier.size(16.dp)
      Icon(icon, null, iconModifier, tint, composer, 440, 0)
    } else {
      composer.skipToGroupEnd()
    }
  }

}
