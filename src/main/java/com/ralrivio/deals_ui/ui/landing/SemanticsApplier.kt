/*
 * Adapts a MotionMeasurer into a semantics lambda: each time it runs on a
 * SemanticsPropertyReceiver, it passes that receiver and the measurer to MotionSemantics.applyTo.
 */
package com.ralrivio.deals_ui.ui.landing

import androidx.constraintlayout.compose.MotionMeasurer
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import unnamed.MotionSemantics

class SemanticsApplier(private val measurer: MotionMeasurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        MotionSemantics.applyTo(semantics, measurer)
    }
}
