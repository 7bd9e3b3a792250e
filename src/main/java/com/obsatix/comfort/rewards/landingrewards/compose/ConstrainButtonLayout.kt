/*
 * Constraint block for the card's description text. It places the text below the image and to the
 * left of the reference passed as buttonRef.
 */
package com.obsatix.comfort.rewards.landingrewards.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

import com.ralrivio.accompanist.designsystem.theme.CdgZigSpacingTokens as SpacingTokens
internal class ConstrainButtonLayout(
    private val imageRef: ConstrainedLayoutReference,
    private val spacing: SpacingTokens,
    private val buttonRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.applyConstraints(
            imageRef,
            spacing,
            buttonRef,
        )
    }

    private fun ConstrainScope.applyConstraints(
        imageRef: ConstrainedLayoutReference,
        spacing: SpacingTokens,
        buttonRef: ConstrainedLayoutReference,
    ) {
        // fillToConstraints sets the width to the gap between the two horizontal anchors, so long
        // text wraps inside that gap.
        width = Dimension.fillToConstraints
        top.linkTo(
            anchor = imageRef.bottom,
            margin = spacing.margin,
        )
        // The start follows the image's start and the end stops at buttonRef's start, each inset
        // by the margin token, which keeps the text to the left of the button.
        linkTo(
            start = imageRef.start,
            end = buttonRef.start,
            startMargin = spacing.margin,
            endMargin = spacing.margin,
        )
    }
}
