/*
 * Defines a Compose ConstraintSet that places three children by string id: a full-width label at
 * the top, a content area filling the space below it, and a next button pinned to the bottom, with
 * inset margins on the label and button.
 */
package com.obsatix.comfort.login.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension

object LoginFragmentContentHelper {
    // Label on top, content in the middle, next button at the bottom
    val constrainSet = ConstraintSet {
        // These ids are the only link to the composables, which must carry the same strings as
        // their layoutId, so renaming one here needs the same change there.
        val loginLandingLabel = createRefFor("loginLandingLabel")
        val loginScreenContent = createRefFor("loginScreenContent")
        val loginNextButton = createRefFor("loginNextButton")
        constrain(loginLandingLabel) {
            top.linkTo(parent.top, margin = 16.dp)
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            width = Dimension.fillToConstraints
        }
        constrain(loginScreenContent) {
            top.linkTo(loginLandingLabel.bottom)
            bottom.linkTo(loginNextButton.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            // With both vertical edges linked, fillToConstraints gives the content exactly the
            // height left between the label's bottom and the button's top.
            height = Dimension.fillToConstraints
        }
        constrain(loginNextButton) {
            bottom.linkTo(parent.bottom)
            // Linking to the content's edges rather than the parent's yields the content's width
            // minus 16dp per side; because the content spans the parent, that equals a 16dp screen
            // inset.
            start.linkTo(loginScreenContent.start, margin = 16.dp)
            end.linkTo(loginScreenContent.end, margin = 16.dp)
            width = Dimension.fillToConstraints
        }
    }
}
