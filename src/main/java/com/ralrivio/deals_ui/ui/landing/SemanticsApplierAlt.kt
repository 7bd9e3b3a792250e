/*
 * Behaves exactly like SemanticsApplier, handing each SemanticsPropertyReceiver it receives,
 * together with its MotionMeasurer, to MotionSemantics.applyTo.
 */
package com.ralrivio.deals_ui.ui.landing

import androidx.constraintlayout.compose.MotionMeasurer
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import unnamed.MotionSemantics

class SemanticsApplierAlt(private val measurer: MotionMeasurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        MotionSemantics.applyTo(semantics, measurer)
    }
}
