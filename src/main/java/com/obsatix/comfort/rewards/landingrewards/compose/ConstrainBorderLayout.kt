/*
 * Constraint block for the card's challenge button. Its top aligns with the reference passed as
 * descriptionRef.
 */
package com.obsatix.comfort.rewards.landingrewards.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import com.ralrivio.accompanist.designsystem.theme.CdgZigSpacingTokens as SpacingTokens
internal class ConstrainBorderLayout(
    private val descriptionRef: ConstrainedLayoutReference,
    private val imageRef: ConstrainedLayoutReference,
    private val spacing: SpacingTokens,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.applyConstraints(
            descriptionRef,
            imageRef,
            spacing,
        )
    }

    private fun ConstrainScope.applyConstraints(
        descriptionRef: ConstrainedLayoutReference,
        imageRef: ConstrainedLayoutReference,
        spacing: SpacingTokens,
    ) {
        top.linkTo(
            anchor = descriptionRef.top,
        )
        // Linking both sides centres the button between the description's end and the image's end.
        // Each side is inset by the margin token.
        linkTo(
            start = descriptionRef.end,
            end = imageRef.end,
            startMargin = spacing.margin,
            endMargin = spacing.margin,
        )
    }
}
