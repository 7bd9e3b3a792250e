/*
 * Swipe threshold function that ignores both the from and to states and always returns a half-way
 * fractional threshold.
 */
package com.ralrivio.taxi_ui.ridelanding

import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

internal object ContentSwipeThreshold: Function2<SwipingStates, SwipingStates, ThresholdConfig> {
    override fun invoke(p1: SwipingStates, p2: SwipingStates): ThresholdConfig {
        // With anchors at 0 and 400 px, this threshold lies at 200 px between them.
        return FractionalThreshold(0.5f)
    }
}
