/*
 * Hands each semantics receiver and the Measurer captured at construction to
 * MeasurerSemantics.attach; the class keeps no other state.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.constraintlayout.compose.Measurer
import unnamed.MeasurerSemantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class ChooseProfileSemanticsLambda(private val measurer: Measurer) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        MeasurerSemantics.attach(semantics, measurer)
    }
}
