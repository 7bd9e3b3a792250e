/*
 * When invoked on a semantics receiver, passes that receiver and the stored MotionMeasurer to
 * DesignInfoSemantics.setDesignInfoProvider.
 */
package com.ralrivio.taxi_ui.ridelanding

import androidx.constraintlayout.compose.MotionMeasurer
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import unnamed.DesignInfoSemantics

class ContentMotionSemanticsFirst(private val measurer: MotionMeasurer): Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        DesignInfoSemantics.setDesignInfoProvider(semantics, measurer)
    }
}
