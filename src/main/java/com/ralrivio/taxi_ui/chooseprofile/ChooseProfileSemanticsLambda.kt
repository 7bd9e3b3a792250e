package com.ralrivio.taxi_ui.chooseprofile

import androidx.constraintlayout.compose.Measurer
import unnamed.MeasurerSemantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsReceiver

/**
 * Semantics block that passes the receiver and this measurer to MeasurerSemantics.attach.
 */
class ChooseProfileSemanticsLambda(private val measurer: Measurer) : Function1<SemanticsReceiver, Unit> {
    override fun invoke(semantics: SemanticsReceiver) {
        MeasurerSemantics.attach(semantics, measurer)
    }
}
