/*
 * Pins the title to the parent's top-start corner, so every other child has a fixed anchor.
 */
package com.ralrivio.airport_transfer_ui.screen.component.payment

import androidx.constraintlayout.compose.ConstrainScope

object PaymentCardTitleConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
}
