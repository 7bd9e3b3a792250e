/*
 * Wraps a Measurer as a semantics lambda that passes the receiver and measurer to
 * ConstraintSemantics.applyTo on each call.
 */
package com.obsatix.comfort.rewards.myrewards

import androidx.constraintlayout.compose.Measurer
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import unnamed.ConstraintSemantics

internal class RewardItemSemantics(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        ConstraintSemantics.applyTo(semantics, measurer)
    }
}
