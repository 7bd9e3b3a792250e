/*
 * Pins a composable to the parent's start edge, centred vertically, with only the start link
 * setting its horizontal place.
 */
package com.ralrivio.shared.bus.ui.screens.landing

import androidx.constraintlayout.compose.ConstrainScope

internal object TopBottomConstraints {
	fun ConstrainScope.constrainToParentEdges() {
		top.linkTo(parent.top)
		bottom.linkTo(parent.bottom)
		start.linkTo(parent.start)
	}
}
