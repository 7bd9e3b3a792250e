/*
 * Semantics block that hands each receiver it gets, together with the captured Measurer, to
 * ConstraintLayoutSemantics.applyMeasurer, usable wherever a SemanticsPropertyReceiver lambda is
 * expected.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import unnamed.ConstraintLayoutSemantics

private class MeasurerSemanticsBlock(
    private val measurer: Measurer
): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(props: SemanticsPropertyReceiver) {
        ConstraintLayoutSemantics.applyMeasurer(props, measurer)
    }
}
