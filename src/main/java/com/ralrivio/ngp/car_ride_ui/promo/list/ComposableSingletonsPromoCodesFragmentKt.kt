/*
 * Holds one composable lambda that draws nothing, shared as a single instance.
 */
package com.ralrivio.ngp.car_ride_ui.promo.list

import androidx.compose.runtime.Composable

@Suppress("PrivatePropertyName", "LocalVariableName")
object ComposableSingletonsPromoCodesFragmentKt {
  internal val `lambda-1`: @Composable () -> Unit = {
  }
}
