/*
 * Semantics lambda that passes the receiver it is invoked with, together with the measurer
 * captured at construction, to MeasurerSemantics.attach.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.constraintlayout.compose.Measurer

import unnamed.MeasurerSemantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

@Suppress("UNUSED_EXPRESSION")
class ContentSemanticsBlock(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        MeasurerSemantics.attach(semantics, measurer)
    }
}
