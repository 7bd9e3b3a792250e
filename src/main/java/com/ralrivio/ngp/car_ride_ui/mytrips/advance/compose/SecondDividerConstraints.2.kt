package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SecondDividerConstraints(
    private val secondDivider: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Top and bottom both link to the divider, so this element centers vertically on it.
        scope.top.linkTo(secondDivider.top)
        scope.bottom.linkTo(secondDivider.bottom)
        scope.end.linkTo(scope.parent.end)
    }
}
