/*
 * Supplies semantics for a ConstraintLayout as a function object. Each call passes the receiver
 * and the stored Measurer to cwb.a.
 */
package com.ralrivio.on_demand_ui.screen.bookingdetail.component

import androidx.constraintlayout.compose.Measurer
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import unnamed.cwb

internal class ConstraintLayoutSemantics(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        cwb.a(semantics, measurer)
    }
}
