/*
 * Constrains a composable to be centred vertically in the parent and horizontally into the gap
 * between the two stored sibling references.
 */
package com.ralrivio.shared.bus.ui.screens.landing

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BetweenConstraints(
	private val startAnchor: ConstrainedLayoutReference,
	private val endAnchor: ConstrainedLayoutReference
) {
	fun ConstrainScope.constrainBetweenViews() {
		top.linkTo(parent.top)
		bottom.linkTo(parent.bottom)
		start.linkTo(startAnchor.end)
		end.linkTo(endAnchor.start)
		// Width stretches from startAnchor's end to endAnchor's start, whatever the content's own
		// size.
		width = Dimension.fillToConstraints
	}
}
