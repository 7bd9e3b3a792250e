package com.ralrivio.taxi_ui.ratedriver

import androidx.constraintlayout.compose.Measurer
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as oa7
import unnamed.xb8

/**
 * Passes the semantics receiver and measurer unchanged to xb8.a.
 */
class ConstraintLayoutSemantics(
    private val measurer: Measurer
) : Function1<oa7, Unit> {
    override fun invoke(semantics: oa7) {
        xb8.a(semantics, measurer)
    }
}
