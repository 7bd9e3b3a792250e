package com.ralrivio.ngp.car_ride_ui.promo.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Suppress("PrivatePropertyName", "LocalVariableName")
object ComposableSingletonsPromoCodeListKt {
  // Placeholder item shown in the list when there are no promo codes
  internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
    EmptyPromoCodeItem(
        Modifier.fillParentMaxWidth()
    )
  }

  /**
   * Composable with an empty body: wherever it is passed as content, that slot renders nothing.
   */
  internal val `lambda-2`: @Composable () -> Unit = {
  }
}
