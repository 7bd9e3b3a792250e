/*
 * Holds one preview lambda that calls LeftRightTwinWithSubText with fixed labels.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose

import androidx.compose.runtime.Composable

/**
 * Holds composable lambdas for preview and default content.
 */
object ComposableSingletonsPromoTwinText {

    /**
     * isHighlightLeftTitle is true here, so this preview shows only the highlighted-left case.
     */
    @JvmField
    internal val promoTwinText: @Composable () -> Unit = {
        LeftRightTwinWithSubText(
            leftTitle = "Left",
            rightTitle = "Right",
            description = "Description",
            isHighlightLeftTitle = true
        )
    }
}
