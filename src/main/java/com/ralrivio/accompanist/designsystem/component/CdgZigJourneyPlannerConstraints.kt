/*
 * Packages a ConstraintLayout constrain block as a reusable object; invoke simply forwards the
 * scope to applyConstraints.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CdgZigJourneyPlannerConstraints(
    private val previousRef: ConstrainedLayoutReference,
    private val nextRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constraints: ConstrainScope) {
        applyConstraints(constraints)
    }

    private fun applyConstraints(constraints: ConstrainScope) {
        constraints.start.linkTo(previousRef.end, margin = 16.dp)
        constraints.end.linkTo(constraints.parent.end)
        // Vertically it anchors under nextRef and horizontally after previousRef, each with a 16
        // dp gap.
        constraints.top.linkTo(nextRef.bottom, margin = 16.dp)
        constraints.bottom.linkTo(constraints.parent.bottom)
        // Both horizontal edges are linked, so a wrap-content width keeps its natural size and is
        // centred in that span.
        constraints.width = Dimension.wrapContent
    }
}
