package com.ralrivio.taxi_ui.managefavourites.managesavedplacename

import androidx.constraintlayout.compose.Measurer

import unnamed.MeasurerSemantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsReceiver

/**
 * Semantics callback that passes its measurer to MeasurerSemantics.bind for each receiver.
 */
internal class ConstraintLayoutSemantics(private val measurer: Measurer) : (SemanticsReceiver) -> Unit {
    override fun invoke(semantics: SemanticsReceiver) {
        MeasurerSemantics.bind(semantics, measurer)
    }
}
