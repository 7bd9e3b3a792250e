/*
 * Constraint block used for the card's title, pinned to the parent's top and stretched across the
 * parent's width.
 */
package com.obsatix.comfort.rewards.landingrewards.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

import com.ralrivio.accompanist.designsystem.theme.CdgZigSpacingTokens as SpacingTokens
internal class ConstrainImageLayout(
    private val spacing: SpacingTokens,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.applyConstraints(spacing)
    }

    private fun ConstrainScope.applyConstraints(
        spacing: SpacingTokens,
    ) {
        top.linkTo(
            anchor = parent.top,
            margin = spacing.margin,
        )
        // Only the start edge gets the margin token. With fillToConstraints, the title therefore
        // runs from that margin to the parent's end edge.
        linkTo(
            start = parent.start,
            end = parent.end,
            startMargin = spacing.margin,
        )
        width = Dimension.fillToConstraints
    }
}
