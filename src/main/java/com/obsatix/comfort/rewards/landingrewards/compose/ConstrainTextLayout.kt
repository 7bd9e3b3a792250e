/*
 * Constraint block that places the subtitle directly under the given reference.
 */
package com.obsatix.comfort.rewards.landingrewards.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainTextLayout(
    private val descriptionRef : ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.applyConstraints(
            descriptionRef,
        )
    }

    private fun ConstrainScope.applyConstraints(
        descriptionRef : ConstrainedLayoutReference
    ) {
        // Both horizontal edges link to the reference's start and end. fillToConstraints then
        // makes the subtitle exactly as wide as that reference, with no margins.
        width = Dimension.fillToConstraints
        top.linkTo(
            anchor = descriptionRef.bottom,
        )
        linkTo(
            start = descriptionRef.start,
            end = descriptionRef.end,
        )
    }
}
