package com.ralrivio.taxi_ui.chooseprofile

import androidx.constraintlayout.compose.Measurer
import unnamed.MeasurerSemantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsReceiver

/**
 * Same as ChooseProfileSemanticsLambda: attaches this measurer to the semantics receiver.
 */
class ContentSemanticsLambda(private val measurer: Measurer) : Function1<SemanticsReceiver, Unit> {
    override fun invoke(semantics: SemanticsReceiver) {
        MeasurerSemantics.attach(semantics, measurer)
    }
}
