/*
 * Pins a label to the parent's start and centres it vertically on the first drop-off text, because
 * its top and bottom link to that element's matching edges.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class FirstDropOffTextConstraints(
    private val firstDropOffText: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(firstDropOffText.top)
        scope.bottom.linkTo(firstDropOffText.bottom)
    }
}
