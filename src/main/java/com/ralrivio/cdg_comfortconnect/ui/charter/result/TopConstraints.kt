/*
 * Spans a composable between 16 dp margins on each side of its ConstraintLayout parent, with
 * fillToConstraints making its width equal that span so wrapped text stays inside; it sets no
 * vertical link.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.result

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object TopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start, 16.dp)
        constrainScope.end.linkTo(constrainScope.parent.end, 16.dp)
        constrainScope.width = Dimension.fillToConstraints
    }
}
