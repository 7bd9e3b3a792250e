/*
 * Builds a swipeable rewards header that morphs between an expanded and a collapsed layout. A
 * two-anchor SwipeableState records the drag, and collapseProgress turns its from/to/fraction into
 * one 0-to-1 value. That value drives a MotionLayout whose start and end constraint sets come from
 * the JSON5 text in constraintsForRewards. Flings left over from nested content go back into the
 * same state through CollapsableToolbarConnection, and the caller's content sits in the "content"
 * slot under the header.
 */
package com.obsatix.comfort.rewards.landingrewards.compose

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.SwipeableState
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayout
import androidx.constraintlayout.compose.DebugFlags
import androidx.constraintlayout.compose.MotionScene
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.LocalCdgZigSpacing as LocalSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testTag
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigSpacingTokens as SpacingTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CollapsableToolbar(content: @Composable () -> Unit) {
    // Starting expanded makes the first frame show the start constraint set, at progress 0.
    val swipingState = rememberSwipeableState(initialValue = SwipingStates.EXPANDED)
    // derivedStateOf reads swipingState inside its lambda, so progress updates as the swipe moves,
    // while the remembered instance survives recomposition.
    val progress by remember {
        derivedStateOf { collapseProgress(swipingState) }
    }
    // Remembered so nestedScroll keeps one connection, which shares swipingState with swipeable;
    // drags and nested flings move the same offset.
    val nestedScrollConnection = remember {
        CollapsableToolbarConnection(swipingState)
    }
    // Anchors are swipe offsets, not the Box height: dragging down raises the offset toward 256
    // (EXPANDED), dragging up lowers it toward 56 (COLLAPSED). With FractionalThreshold(0.5f), a
    // slow release from 256 settles on COLLAPSED once the offset is below the midpoint, 156.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .swipeable(
                state = swipingState,
                anchors = mapOf(
                    56f to SwipingStates.COLLAPSED,
                    256f to SwipingStates.EXPANDED,
                ),
                orientation = Orientation.Vertical,
                thresholds = { _, _ ->
                    FractionalThreshold(0.5f)
                }
            )
            .nestedScroll(nestedScrollConnection)
    ) {
        MotionLayoutHeader(
            progress = progress,
            content = { content() }
        )
    }
}

/**
 * Maps the swipe state to MotionLayout progress, 0 for expanded and 1 for collapsed.
 * progress.fraction counts from the "from" anchor toward "to", so it is used as is when heading to
 * COLLAPSED and inverted otherwise. Example: dragging from COLLAPSED toward EXPANDED at fraction
 * 0.3 gives 1 - 0.3 = 0.7.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun collapseProgress(
    swipeState: SwipeableState<SwipingStates>
): Float {
    // When settled on COLLAPSED, from and to are both COLLAPSED with fraction 1, which gives 1.
    return if (swipeState.progress.to == SwipingStates.COLLAPSED) {
        swipeState.progress.fraction
    } else {
        // When settled on EXPANDED, the fraction is also 1, so this yields 0, the start set.
        1 - swipeState.progress.fraction
    }
}

@OptIn(ExperimentalMotionApi::class)
@Composable
private fun MotionLayoutHeader(progress: Float, content: @Composable () -> Unit) {
    val spacing = LocalSpacing.current
    // This is null when no owner is provided, and the back button then does nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // The scene text is rebuilt on each recomposition, so it picks up the current spacing tokens.
    val toolbarConstraintSet = constraintsForRewards(spacing)
    // Progress 0 shows ConstraintSet "start" and 1 shows "end", because the default transition
    // runs from start to end.
    MotionLayout(
        motionScene = MotionScene(content = toolbarConstraintSet),
        progress = progress,
        debugFlags = DebugFlags.None,
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // The layoutId strings below are the keys used in constraintsForRewards, so renaming one
        // on only one side breaks the link between a child and its constraints.
        IconButton(
            onClick = OnBackClickAction(onBackPressedDispatcher),
            modifier = Modifier.layoutId("backBtn")
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .size(spacing.large)
                    .testTag(stringResource(R.string.test_id_btn_back)),
                tint = ColorPalette.white
            )
        }
        // Centered alignment matters in the end set, where the title spans the parent width in the
        // back button's row.
        Text(
            modifier = Modifier
                .layoutId("title")
                .wrapContentSize()
                .testTag(stringResource(R.string.test_id_lbl_zig_rewards_title)),
            text = stringResource(R.string.point_history_zig_rewards),
            color = ColorPalette.white,
            textAlign = TextAlign.Center,
            // Font size is animated by the motion scene's custom attribute
            style = TypographyTokens.heading.copy(fontSize = customFontSize("title", "fontSize"))
        )
        // The subtitle is invisible in the end set, and keyframes pull it up and left partway
        // through the transition.
        Text(
            modifier = Modifier
                .layoutId("subTitle")
                .testTag(stringResource(R.string.test_id_lbl_zig_rewards_subtitle)),
            text = stringResource(R.string.promo_code_appbar_description),
            color = ColorPalette.white,
            style = TypographyTokens.body
        )
        // The scene sets the size, 137 by 137 expanded and 127 by 133 collapsed, so FillWidth
        // scales the drawable to the current width.
        Image(
            modifier = Modifier
                .layoutId("img")
                .testTag(stringResource(R.string.test_id_img_zig_rewards)),
            painter = painterResource(R.drawable.zig_rewards),
            contentDescription = null,
            contentScale = ContentScale.FillWidth
        )
        // The top is tied to the image bottom when expanded and to the back button bottom when
        // collapsed, and "spread" height fills down to the parent bottom, so the content grows as
        // the header collapses.
        Box(modifier = Modifier
            .layoutId("content")
            .fillMaxWidth()) {
            content()
        }
    }
}

/**
 * Returns the JSON5 motion scene text, with Dp and TextUnit tokens spliced in as plain numbers via
 * .value.
 */
private fun constraintsForRewards(spacing: SpacingTokens): String {
    val defaultPadding = spacing.large

    // Keyframe frames are percentages of the transition. At 25, 50 and 75, the subtitle shifts by
    // -20/-40/-20 in Y and -50/-80/-50 in X, and the title shifts 25/40/25 down. Negative margins
    // such as -spacing.medium.value pull collapsed items upward.
    val toolbarItemStyle = """
        {
            ConstraintSets: {
                start: {
                    backBtn: {
                        start: ['parent', 'start'],
                        top: ['parent', 'top']
                    },
                    title: {
                        width: 'preferWrap',
                        height: 'preferWrap',
                        start: ['parent', 'start', ${defaultPadding.value}],
                        top: ['backBtn', 'bottom'],
                        custom: {
                            fontSize: ${TypographyTokens.heading.fontSize.value}
                        }
                    },
                    subTitle: {
                        width: 'wrap',
                        height: 'wrap',
                        start: ['title', 'start'],
                        top: ['title', 'bottom', ${spacing.small.value}],
                        visibility: 'visible'
                    },
                    img: {
                        width: 137,
                        height: 137,
                        top: ['parent', 'top', ${spacing.extraLarge.value}],
                        end: ['parent', 'end'],
                        visibility: 'visible'
                    },
                    content: {
                        top: ['img', 'bottom'],
                        bottom: ['parent', 'bottom'],
                        height: 'spread'
                    }
                },
                end: {
                    title: {
                        width: 'parent',
                        height: 'preferWrap',
                        start: ['parent', 'start'],
                        top: ['parent', 'top'],
                        end: ['parent', 'end'],
                        bottom: ['backBtn', 'bottom'],
                        custom: {
                            fontSize: ${TypographyTokens.headingSmall.fontSize.value}
                        }
                    },
                    subTitle: {
                        width: 'preferWrap',
                        height: 'preferWrap',
                        start: ['title', 'start'],
                        top: ['title', 'bottom', ${-spacing.medium.value}],
                        end: ['title', 'end'],
                        visibility: 'invisible'
                    },
                    img: {
                        width: 127,
                        height: 133,
                        top: ['parent', 'top', ${-spacing.large.value}],
                        end: ['parent', 'end'],
                        visibility: 'invisible'
                    },
                    content: {
                        top: ['backBtn', 'bottom'],
                        bottom: ['parent', 'bottom'],
                        height: 'spread'
                    }
                }
            },
            Transitions: {
                default: {
                    from: 'start',
                    to: 'end',
                    pathMotionArc: 'startHorizontal',
                    KeyFrames: {
                      KeyAttributes: [
                        {
                          target: ['subTitle'],
                          frames: [25, 50, 75],
                          translationY: [-20, -40, -20],
                          translationX: [-50, -80, -50],
                        },
                        {
                          target: ['title'],
                          frames: [25, 50, 75],
                          translationY: [25, 40, 25],
                        }
                      ]
                    }
                }
            }
        }
    """.trimIndent()
    return toolbarItemStyle
}
