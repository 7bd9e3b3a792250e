/*
 * A semantics lambda that stores the given ConstraintLayout Measurer on the receiving node through
 * MeasurerSemantics.setMeasurer.
 */
package com.ralrivio.taxi_ui.ratedriver

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import unnamed.MeasurerSemantics

internal class ContentSemanticsLambda(
    private val measurer: Measurer
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        MeasurerSemantics.setMeasurer(semantics, measurer)
    }
}
