/*
 * Keeps one shared composable lambda that draws EmptyPromoCodeList with default arguments, cast to
 * a plain composable function type so callers can invoke it.
 */
package com.ralrivio.ngp.car_ride_ui.promo.list.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Preview content for EmptyPromoCodeList.
object `ComposableSingletons$EmptyPromoCodeListKt` {
    internal val lambda_1 = composableLambdaInstance(
        key = -655299609,
        tracked = false,
        block = @Composable {
            EmptyPromoCodeList()
        }
    ) as @Composable () -> Unit
}
