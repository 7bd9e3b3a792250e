/*
 * Constrain block aligning a composable to the parent's start, vertically centered within the
 * reference's top-to-bottom span.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class EndToReferenceConstraint(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        // Linking both edges centers content that wraps its height.
        scope.top.linkTo(reference.top)
        scope.bottom.linkTo(reference.bottom)
    }
}
