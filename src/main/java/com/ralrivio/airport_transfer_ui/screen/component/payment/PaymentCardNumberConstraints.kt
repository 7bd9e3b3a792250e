/*
 * Places the method label under the title and lines up their start edges.
 */
package com.ralrivio.airport_transfer_ui.screen.component.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

class PaymentCardNumberConstraints(private val title: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // The 12 dp gap below the title separates the total row from the footer row.
            top.linkTo(title.bottom, 12.dp)
            start.linkTo(title.start)
        }
    }
}
