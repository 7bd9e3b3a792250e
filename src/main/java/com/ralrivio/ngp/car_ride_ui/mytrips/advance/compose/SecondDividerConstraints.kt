/*
 * Two constraint builders share one name and are picked by argument count; the two-argument
 * function puts an element below the second divider and spans the start location field's width.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

@Suppress("FunctionName")
internal fun SecondDividerConstraints(
    startLocationTextField: ConstrainedLayoutReference,
    secondDivider: ConstrainedLayoutReference
): (ConstrainScope) -> Unit =
    { scope ->
        scope.start.linkTo(startLocationTextField.start)
        scope.top.linkTo(secondDivider.bottom)
        scope.end.linkTo(startLocationTextField.end)
        scope.width = Dimension.fillToConstraints
    }

/**
 * One-argument form, a function object passed as a constraint lambda: it centres an element
 * vertically on the second divider and pins its end to the parent end.
 */
internal class SecondDividerConstraints(
    private val secondDivider: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(secondDivider.top)
        scope.bottom.linkTo(secondDivider.bottom)
        scope.end.linkTo(scope.parent.end)
    }
}
