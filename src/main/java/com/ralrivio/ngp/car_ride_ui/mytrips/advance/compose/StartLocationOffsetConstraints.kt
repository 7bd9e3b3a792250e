/*
 * Centres an element vertically on the start location text field like the anchor variant, but uses
 * a 12 dp start margin, which puts the element 4 dp further in.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

@Suppress("FunctionName")
internal fun StartLocationOffsetConstraints(startLocationTextField: ConstrainedLayoutReference): (ConstrainScope) -> Unit =
    { scope ->
        scope.start.linkTo(scope.parent.start, margin = 12.dp)
        scope.top.linkTo(startLocationTextField.top)
        scope.bottom.linkTo(startLocationTextField.bottom)
    }
