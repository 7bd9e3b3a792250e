/*
 * Returns a constraint lambda that centres an element horizontally on the pick-up icon and
 * vertically on the first drop-off text field, keeping it in the icon's column.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

@Suppress("FunctionName")
internal fun FirstDropOffStartConstraints(
    pickUpIcon: ConstrainedLayoutReference,
    firstDropOffTextField: ConstrainedLayoutReference
): (ConstrainScope) -> Unit =
    { scope ->
        scope.start.linkTo(pickUpIcon.start)
        scope.end.linkTo(pickUpIcon.end)
        scope.top.linkTo(firstDropOffTextField.top)
        scope.bottom.linkTo(firstDropOffTextField.bottom)
    }
