/*
 * Pins a composable to the parent's end edge, centred vertically between the parent's top and
 * bottom.
 */
package com.ralrivio.shared.bus.ui.screens.landing

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentEndConstraints {
	fun ConstrainScope.constrainToParentEnd() {
		top.linkTo(parent.top)
		bottom.linkTo(parent.bottom)
		end.linkTo(parent.end)
	}
}
