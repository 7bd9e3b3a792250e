/*
 * Returns a semantics block that runs MotionSemantics.apply on its receiver with the given
 * MotionMeasurer.
 */
package com.ralrivio.taxi_ui.ridelanding

import androidx.constraintlayout.compose.MotionMeasurer
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import unnamed.MotionSemantics

fun MotionLayoutSemanticsFirst(measurer: MotionMeasurer): SemanticsPropertyReceiver.() -> Unit = {
    MotionSemantics.apply(this, measurer)
}
