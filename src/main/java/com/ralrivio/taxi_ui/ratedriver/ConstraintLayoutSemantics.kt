/*
 * Passes each semantics receiver it is invoked with, together with the Measurer captured at
 * construction, to xb8.a.
 */
package com.ralrivio.taxi_ui.ratedriver

import androidx.constraintlayout.compose.Measurer
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import unnamed.xb8

class ConstraintLayoutSemantics(
    private val measurer: Measurer
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        xb8.a(semantics, measurer)
    }
}
