/*
 * Returns a constraint lambda that centres an element vertically on the first divider's top and
 * bottom edges and pins its end to the parent's end.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

@Suppress("FunctionName")
internal fun FirstDividerConstraints(firstDivider: ConstrainedLayoutReference): (ConstrainScope) -> Unit =
    { scope ->
        scope.top.linkTo(firstDivider.top)
        scope.bottom.linkTo(firstDivider.bottom)
        scope.end.linkTo(scope.parent.end)
    }
