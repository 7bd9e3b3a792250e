/*
 * Constraint block that places an element below topRef and above bottomRef, across the parent's
 * full width. Its preferred wrap-content height can shrink when the space between them is smaller.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainBetween(
    private val topRef: ConstrainedLayoutReference,
    private val bottomRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            height = Dimension.preferredWrapContent
            top.linkTo(topRef.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(bottomRef.top)
        }
    }
}
