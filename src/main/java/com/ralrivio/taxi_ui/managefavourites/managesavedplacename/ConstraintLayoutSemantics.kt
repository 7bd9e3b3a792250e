/*
 * Adapts a Measurer into a semantics block that hands the receiver and the measurer to
 * MeasurerSemantics.bind each time the block is invoked.
 */
package com.ralrivio.taxi_ui.managefavourites.managesavedplacename

import androidx.constraintlayout.compose.Measurer

import unnamed.MeasurerSemantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class ConstraintLayoutSemantics(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        MeasurerSemantics.bind(semantics, measurer)
    }
}
