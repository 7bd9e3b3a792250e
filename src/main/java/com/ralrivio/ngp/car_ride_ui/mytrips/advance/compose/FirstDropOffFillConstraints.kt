/*
 * Returns a constraint lambda that places an element directly under the first drop-off text field
 * and spans the full parent width, because fillToConstraints sizes it between both horizontal
 * links.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

@Suppress("FunctionName")
internal fun FirstDropOffFillConstraints(firstDropOffTextField: ConstrainedLayoutReference): (ConstrainScope) -> Unit =
    { scope ->
        scope.top.linkTo(firstDropOffTextField.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.fillToConstraints
    }
