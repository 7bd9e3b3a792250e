/*
 * Places the card-icon row on the method label's top line, spanning from 16 dp past the label's
 * end to the parent end.
 */
package com.ralrivio.airport_transfer_ui.screen.component.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

class PaymentCardFooterConstraints(var number: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(number.top)
            start.linkTo(number.end, 16.dp)
            end.linkTo(parent.end)
            // fillToConstraints lets the row's End arrangement push the icon and number to the
            // right edge.
            width = Dimension.fillToConstraints
        }
    }

}
