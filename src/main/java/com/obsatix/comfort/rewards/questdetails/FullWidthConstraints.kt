/*
 * Constraint block that stacks an item between two references. Its start and end match refs, and
 * because width is fillToConstraints it takes exactly refs' horizontal span. Vertically it sits in
 * the gap between refs' bottom and otherRefs' top.
 */
package com.obsatix.comfort.rewards.questdetails

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class FullWidthConstraints(
    private val refs: ConstrainedLayoutReference,
    private val otherRefs: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * Both references must be laid out in the same ConstraintLayout as the constrained item for
     * these links to resolve.
     */
    fun applyConstraints(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(refs.start)
            end.linkTo(refs.end)
            top.linkTo(refs.bottom)
            bottom.linkTo(otherRefs.top)
            width = Dimension.fillToConstraints
        }
    }

    override fun invoke(constrainAs: ConstrainScope) = applyConstraints(constrainAs)
}
