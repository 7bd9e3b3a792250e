/*
 * Shows a three-step walkthrough screen whose current step lives in remembered composable state
 * and begins at startStep. On each recomposition, the step chooses the image, title and
 * description resources and decides whether this is the last step. The bottom button moves the
 * step forward until it reaches the third. Every click is also reported to onActionClick, with a
 * flag for the last step. On every step except the last, a skip action passes control to
 * onSkipClick and leaves the step unchanged. The layout places a top-rounded text card at the top
 * of the screen, with the step image constrained directly beneath it.
 */
package com.obsatix.comfort.scanner.guideline.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.outlinedButton
import com.ralrivio.accompanist.designsystem.component.textButtonContent
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getCorner
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.theme.CdgBlack as cdgBlack
import com.ralrivio.core.util.extension.statusBarAware

@Composable
fun GuidelineContent(
    onActionClick: (isLastStep: Boolean) -> Unit,
    onSkipClick: () -> Unit,
    startStep: Int = 1
) {
    // remember has no key, so startStep is read only on the first composition. If the caller later
    // passes a different startStep, the step already shown is not reset.
    var step by remember {
        mutableIntStateOf(
            startStep
        )
    }
    // Only 2 and 3 have their own resources. Every other value, including 1, 0 or anything above
    // 3, falls through to the first step's image, title and description.
    val stepContent = when (step) {
        2 -> {
            Triple(
                R.drawable.scan_and_ride_guideline_step_2,
                R.string.scan_and_ride_guideline_setup_ride_title,
                R.string.scan_and_ride_guideline_setup_ride_description
            )
        }

        3 -> {
            Triple(
                R.drawable.scan_and_ride_guideline_step_3,
                R.string.scan_and_ride_guideline_review_title,
                R.string.scan_and_ride_guideline_review_description
            )
        }

        else -> Triple(
            R.drawable.scan_and_ride_guideline_step_1,
            R.string.scan_and_ride_bottom_title,
            R.string.scan_and_ride_bottom_description,
        )
    }
    // This single flag controls whether the skip action appears, the button's colour and label,
    // and whether a click advances the step.
    val isLastStep = step == 3

    // The Triple is destructured into the border and label colour, the label string and the
    // button's test id. The last step uses the close variants, and every other step uses the next
    // variants.
    val (borderColor, buttonLabel, testIdLabel) = if (isLastStep) {
        Triple(
            CdgZigColor.color20,
            R.string.btn_close,
            R.string.test_id_btn_close
        )
    } else {
        Triple(
            CdgZigColor.color08,
            R.string.btn_next,
            R.string.test_id_btn_next
        )
    }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(CdgZigColor.color12)
            .statusBarAware()
    ) {
        // All four refs are created up front, which lets the image link to content before the
        // Column declares its own constraints. The second ref is discarded.
        val (content, _, skip, image) = createRefs()
        val corners = 12.dp

        // On every step except the last, the skip action is pinned to the parent's start edge,
        // 16dp above the parent's bottom.
        if (!isLastStep) {
            textButtonContent(
                onClick = onSkipClick,
                modifier = Modifier
                    .constrainAs(skip) {
                        bottom.linkTo(
                            anchor = parent.bottom,
                            margin = 16.dp
                        )
                        start.linkTo(parent.start)
                    }
                    .testIdTag(stringResource(id = R.string.test_id_btn_skip))
            ) {
                Text(
                    text = stringResource(id = R.string.btn_skip_this_step),
                    color = CdgZigColor.color14,
                    style = CdgZigTextStyle.labelLarge
                )
            }
        }

        // The image's top follows the card's bottom, and its width fills the space between the
        // parent's edges, so Crop scales it to cover that width. Its test tag appends the step
        // number, so step 2 gets the base tag followed by "2".
        Image(
            painter = painterResource(id = stepContent.first),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .constrainAs(image) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(content.bottom)
                    width = Dimension.fillToConstraints
                }
                .testIdTag(
                    stringResource(id = R.string.test_id_img_scan_and_guideline_step) + step
                )
        )

        // The shadow and the background use the same top-rounded shape, so the shadow follows the
        // card's outline. The second padding adds to the first, which gives 48dp at the bottom and
        // 16dp on the other sides. The corners value is reused as the 12dp spacing between
        // children.
        Column(
            modifier = Modifier
                .constrainAs(content) {
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    width = Dimension.wrapContent
                }
                .shadow(8.dp, shape = RoundedCornerShape(corners, corners, 0.dp, 0.dp))
                .background(
                    color = CdgZigColor.color17, shape = RoundedCornerShape(
                        corners, corners,
                        0.dp, 0.dp
                    )
                )
                .padding(16.dp)
                .padding(bottom = 32.dp), verticalArrangement = Arrangement.spacedBy(corners),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = stepContent.second),
                color = cdgBlack,
                style = CdgZigTextStyle.headlineSmall,
                modifier = Modifier.testTag(
                    stringResource(
                        id = R.string.test_id_lbl_scan_and_guideline_title_step
                    ) + step
                )
            )
            Text(
                text = stringResource(id = stepContent.third),
                color = CdgZigColor.color27,
                style = CdgZigTextStyle.labelLarge,
                modifier = Modifier.testTag(
                    stringResource(
                        id = R.string.test_id_lbl_scan_and_guideline_description_step
                    ) + step
                )
            )
            // The Box fills the card's width, placing the counter at its centre and the button at
            // its bottom centre.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.fillMaxWidth()
            ) {
                // The format receives the current step and a fixed total of 3.
                Text(
                    text = stringResource(
                        R.string.scan_and_ride_guideline_step_count_format,
                        step,
                        3
                    ),
                    color = CdgZigColor.color14,
                    style = CdgZigTextStyle.labelLarge,
                    modifier = Modifier.testIdTag(
                        stringResource(
                            id = R.string.test_id_lbl_scan_and_guideline_step_count
                        )
                    )
                )
                // isLastStep is captured from the composition that drew this button, so it holds
                // the value from before the increment.
                outlinedButton(
                    onClick = {
                        if (!isLastStep) {
                            // The step advances before the callback runs. On steps 1 and 2,
                            // onActionClick(false) fires after moving to the next step. On step 3,
                            // the step stays at 3 and the callback receives true.
                            step++
                        }
                        onActionClick(isLastStep)
                    },
                    shape = RoundedCornerShape(MaterialTheme.getCorner().button),
                    stroke = CdgZigButtonDefaults.outlinedButtonBorder(
                        enabled = true,
                        borderColor = borderColor,
                    ),
                    modifier = Modifier
                        .align(alignment = Alignment.BottomCenter)
                        .testIdTag(stringResource(id = testIdLabel)),
                    text = {
                    Text(
                        text = stringResource(id = buttonLabel),
                        color = borderColor,
                        style = CdgZigTextStyle.subtitleLarge
                    )
                })
            }
        }
    }
}
