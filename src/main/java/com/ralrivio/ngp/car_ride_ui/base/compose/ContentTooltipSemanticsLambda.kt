/*
 * Semantics block that attaches a ConstraintLayout Measurer to the node as its designInfoProvider,
 * making the Measurer reachable through the semantics tree.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class ContentTooltipSemanticsLambda(private val measurer: Measurer): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.designInfoProvider = measurer
    }
}
