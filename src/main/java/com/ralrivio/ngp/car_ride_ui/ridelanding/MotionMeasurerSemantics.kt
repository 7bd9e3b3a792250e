/*
 * Semantics lambda that passes each receiver it is applied to, along with the measurer fixed at
 * construction, to MeasurerSemantics.setMeasurer.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.MotionMeasurer

import unnamed.MeasurerSemantics

class MotionMeasurerSemantics(
    private val measurer: MotionMeasurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        MeasurerSemantics.setMeasurer(receiver, measurer)
    }
}
