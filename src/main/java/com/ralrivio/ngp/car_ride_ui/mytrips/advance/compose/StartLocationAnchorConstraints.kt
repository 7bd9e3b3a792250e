/*
 * Returns a constraint lambda that places an element 8 dp from the parent start and centres it
 * vertically on the start location text field, with no end link.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

@Suppress("FunctionName")
internal fun StartLocationAnchorConstraints(startLocationTextField: ConstrainedLayoutReference): (ConstrainScope) -> Unit =
    { scope ->
        scope.start.linkTo(scope.parent.start, margin = 8.dp)
        scope.top.linkTo(startLocationTextField.top)
        scope.bottom.linkTo(startLocationTextField.bottom)
    }
