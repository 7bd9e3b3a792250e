package com.ralrivio.core.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints in [HeaderView] for the title placed after [titleLeft]: spans the gap between
 * titleLeft and icon, less both 16dp margins, so the title never overlaps either; linking top and
 * bottom centres it vertically.
 */
internal class HeaderTitleConstraints(
    private val titleLeft: ConstrainedLayoutReference,
    private val icon: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            start.linkTo(titleLeft.end, margin = 16.dp)
            end.linkTo(icon.start, margin = 16.dp)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
        }
    }
}
