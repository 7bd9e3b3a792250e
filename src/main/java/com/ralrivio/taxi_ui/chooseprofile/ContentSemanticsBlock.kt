package com.ralrivio.taxi_ui.chooseprofile

import androidx.constraintlayout.compose.Measurer

import unnamed.MeasurerSemantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsReceiver

@Suppress("UNUSED_EXPRESSION")
class ContentSemanticsBlock(
    private val measurer: Measurer
) : (SemanticsReceiver) -> Unit {
    /**
     * Hands the receiver and this block's measurer to MeasurerSemantics and sets nothing else.
     */
    override fun invoke(semantics: SemanticsReceiver) {
        MeasurerSemantics.attach(semantics, measurer)
    }
}
