/*
 * Places an element below the first divider and aligns it horizontally with the start location
 * text field, so it takes exactly that field's width.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class StartLocationDividerConstraints(
    private val startLocationTextField: ConstrainedLayoutReference,
    private val firstDivider: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(startLocationTextField.start)
        scope.top.linkTo(firstDivider.bottom)
        scope.end.linkTo(startLocationTextField.end)
        // Because the width spans the field's start and end edges, it follows any change in the
        // field's size.
        scope.width = Dimension.fillToConstraints
    }
}
