/*
 * Keeps two fixed composable lambdas for the promo list: a lazy item drawing a placeholder, and
 * content drawing nothing.
 */
package com.obsatix.comfort.promocode.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletonsPromoCodeListKt {
  val placeholderItem: @Composable LazyItemScope.() -> Unit = {
    PromoCodeListPlaceholder(
        modifier = Modifier.a(),
    )
  }

  val emptyContent: @Composable () -> Unit = {
  }
}
