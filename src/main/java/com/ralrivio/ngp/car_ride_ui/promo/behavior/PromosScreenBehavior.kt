/*
 * Declares one composable hook that draws a promos screen's top bar from a back callback and
 * TopBarScope content.
 */
package com.ralrivio.ngp.car_ride_ui.promo.behavior

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import unnamed.TopBarScope

interface PromosScreenBehavior {
    @Composable
    fun PromosTopBar(
        onBack: () -> Unit,
        content: @Composable (TopBarScope.(Modifier) -> Unit)
    )
}
