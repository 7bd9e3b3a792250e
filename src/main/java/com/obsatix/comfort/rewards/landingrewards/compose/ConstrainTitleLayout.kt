/*
 * Constraint block used for the card's image. It places the image below the title, separated by
 * the margin token, and centres it between the parent's edges.
 */
package com.obsatix.comfort.rewards.landingrewards.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

import com.ralrivio.accompanist.designsystem.theme.CdgZigSpacingTokens as SpacingTokens
internal class ConstrainTitleLayout(
    private val titleRef: ConstrainedLayoutReference,
    private val spacing: SpacingTokens,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.applyConstraints(
            spacing,
            titleRef,
        )
    }

    private fun ConstrainScope.applyConstraints(
        spacing: SpacingTokens,
        titleRef: ConstrainedLayoutReference,
    ) {
        top.linkTo(
            anchor = titleRef.bottom,
            margin = spacing.margin,
        )
        linkTo(
            start = parent.start,
            end = parent.end,
        )
        // Height is computed from width at the 343:153 ratio. For example, a width of 686 px gives
        // a height of 306 px.
        height = Dimension.ratio("343:153")
    }
}
