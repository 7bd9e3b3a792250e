/*
 * Draws a vertical stepper in which each step gets a status bubble in a single column, a divider
 * connects consecutive bubbles, and a text label sits to the right of each bubble.
 * CdgZigProgressIndicator compares each index with currentStep to get a StepStatus. StepperBubble
 * and StepperLabel then choose the drawing and text style for that status. Placement uses
 * ConstraintLayout references: the first bubble fixes the column, and every later bubble and
 * divider centres on it horizontally.
 */
package com.ralrivio.accompanist.designsystem.component

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag

import androidx.compose.ui.Alignment
import com.ralrivio.accompanist.designsystem.R.drawable as CdgZigIcons
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens

@Composable
fun CdgZigProgressIndicator(
    modifier: Modifier = Modifier,
    steps: List<String>,
    currentStep: Int = 0,
    spacing: Dp = SpacingTokens.cdgZigSpacing.outer,
    options: StepperOptions = StepperOptions(),
) {
    ConstraintLayout(
        modifier = modifier.fillMaxWidth().testIdTag(options.testTag)
    ) {
        val spacingTokens = SpacingTokens.cdgZigSpacing
        // One reference per step is created before anything is placed, so bubble i can link to
        // refs[i + 1] before that bubble has been composed.
        val refs = steps.map { createRef() }
        steps.forEachIndexed { i, step ->
            // Steps before the current one are done, those after it are still open
            val status = when {
                // Example with three steps and currentStep = 1: index 0 is Completed, 1 is Current
                // and 2 is Incomplete. A negative currentStep makes every step Incomplete, and one
                // at or past the last index makes every step Completed.
                i == currentStep -> StepStatus.Current
                i < currentStep -> StepStatus.Completed
                else -> StepStatus.Incomplete
            }
            when (i) {
                0 -> {
                    StepperBubble(
                        Modifier.constrainAs(refs[i]) {
                            // The first bubble is pinned to the parent's top-start with the
                            // spacing margin. Its start and end are the horizontal anchor for all
                            // other bubbles, dividers and labels.
                            start.linkTo(parent.start)
                            top.linkTo(parent.top, spacing)
                        }, status
                    )
                }

                else -> {
                    // The last bubble is pinned to the parent bottom, closing the column. With a
                    // single step this branch is never reached, so only the top of that bubble is
                    // constrained.
                    if (i == steps.size - 1) {
                        StepperBubble(
                            Modifier.constrainAs(refs[i]) {
                                start.linkTo(refs.first().start)
                                end.linkTo(refs.first().end)
                                this.bottom.linkTo(parent.bottom, spacing)
                            }, status
                        )
                    } else {
                        StepperBubble(
                            Modifier.constrainAs(refs[i]) {
                                start.linkTo(refs.first().start)
                                end.linkTo(refs.first().end)
                                // Middle bubbles sit between their neighbours, forming a vertical
                                // chain. refs[i + 1] always exists here because i is below the
                                // last index.
                                this.top.linkTo(refs[i - 1].bottom)
                                this.bottom.linkTo(refs[i + 1].top)
                            }, status
                        )
                    }
                }
            }

            // Connector between this bubble and the next one
            if (i != steps.size - 1) {
                // Each divider gets its own fresh reference. Its width is stretched across the
                // first bubble's horizontal extent, and it is placed vertically in the gap between
                // bubble i and bubble i + 1.
                val divider = createRef()
                Divider(
                    Modifier.constrainAs(divider) {
                        width = Dimension.fillToConstraints
                        this.top.linkTo(refs[i].bottom)
                        this.bottom.linkTo(refs[i + 1].top)
                        start.linkTo(refs.first().start)
                        end.linkTo(refs.first().end)
                    }, thickness = spacingTokens.inner,
                    color = if (status == StepStatus.Completed) CdgZigColor.color02 else CdgZigColor.color13
                )
            }

            val labelRef = createRef()
            StepperLabel(
                Modifier.constrainAs(labelRef) {
                    // The label starts just past the first bubble's end, offset by the inner
                    // spacing, and is centred vertically on its own bubble.
                    this.start.linkTo(refs.first().end, margin = spacingTokens.inner)
                    this.top.linkTo(refs[i].top)
                    this.bottom.linkTo(refs[i].bottom)
                }.testIdTag(options.labels?.get(i) ?: ""),
                step,
                status
            )
        }
    }
}


/**
 * Draws a 24dp color02 disc with the completed icon centred over it.
 */
@Composable
private fun CompletedBubble(modifier: Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        Canvas(modifier = Modifier.size(24.dp)) {
            drawCircle(CdgZigColor.color02)
        }
        Image(
            painter = painterResource(id = CdgZigIcons.ic_step_completed),
            contentDescription = ""
        )
    }
}

@Composable
private fun IncompleteBubble(modifier: Modifier) {
    // Draws an 8dp color13 dot, which is smaller than the other bubbles and not centred within its
    // box.
    Box(modifier) {
        Canvas(modifier = Modifier.size(8.dp)) {
            drawCircle(CdgZigColor.color13)
        }
    }
}

@Composable
private fun ProcessingBubble(modifier: Modifier) {
    // Draws three concentric circles, largest first, so each smaller one paints over the previous:
    // a 24dp color02 ring at 0.4 alpha, a 16dp solid color02 disc, and an 8dp color17 centre.
    Box(modifier, contentAlignment = Alignment.Center) {
        Canvas(modifier = Modifier.size(24.dp)) {
            drawCircle(CdgZigColor.color02.copy(0.4f))
        }
        Canvas(modifier = Modifier.size(16.dp)) {
            drawCircle(CdgZigColor.color02)
        }
        Canvas(modifier = Modifier.size(8.dp)) {
            drawCircle(CdgZigColor.color17)
        }
    }
}

@Composable
private fun StepperBubble(modifier: Modifier, status: StepStatus) {
    when (status) {
        StepStatus.Incomplete -> {
            IncompleteBubble(modifier)
        }

        StepStatus.Completed -> {
            CompletedBubble(modifier)
        }

        StepStatus.Current -> {
            ProcessingBubble(modifier)
        }
    }
}

@Composable
private fun StepperLabel(modifier: Modifier, label: String, status: StepStatus) {
    // Only the current step's label is bold. Completed and incomplete steps differ in colour
    // alone.
    val style = when (status) {
        StepStatus.Incomplete -> CdgZigTextStyle.labelSmall.copy(color = CdgZigColor.color13)
        StepStatus.Completed -> CdgZigTextStyle.labelSmall.copy(color = CdgZigColor.color22)
        StepStatus.Current -> CdgZigTextStyle.labelSmallBold.copy(color = CdgZigColor.color02)
    }
    Text(text = label, modifier = modifier, style = style)
}
