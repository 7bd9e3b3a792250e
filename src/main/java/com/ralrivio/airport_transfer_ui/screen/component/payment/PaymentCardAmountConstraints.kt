/*
 * Places the price text: top-aligned with the parent and taking all width between the title's end
 * and the parent's end.
 */
package com.ralrivio.airport_transfer_ui.screen.component.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

class PaymentCardAmountConstraints(private val title: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            // A 16 dp gap after the title plus fillToConstraints means a longer title leaves less
            // room for the price.
            start.linkTo(title.end, 16.dp)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    }
}
