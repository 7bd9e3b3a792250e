package com.obsatix.comfort.promocode.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer

import unnamed.cwb

/**
 * Semantics block that hands the layout's [Measurer] to the semantics receiver.
 */
class ConstraintMeasurerSemantics(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Runs each time semantics are built and passes the same measurer every time.
     */
    override fun invoke(props: SemanticsPropertyReceiver) {
        cwb.a(props, measurer)
    }
}
