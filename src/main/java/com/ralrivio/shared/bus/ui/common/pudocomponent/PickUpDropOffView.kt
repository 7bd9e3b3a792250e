/*
 * Draws a white bordered card showing a pick-up and a drop-off address on two single-line rows,
 * with a route icon on the left, a divider between the rows and, only when `onToggle` is given, a
 * round toggle button on the right. A blank address is replaced by its hint text and drawn in the
 * hint colour. Tapping a row passes that location's `isSelected` flag to the matching callback.
 * Tapping the toggle flips the local `isExpanded` flag and then calls `onToggle`. That flag
 * rotates the toggle icon and chooses which way `AnimatedContent` slides the text when an address
 * string changes.
 */
package com.ralrivio.shared.bus.ui.common.pudocomponent

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing
import com.ralrivio.accompanist.designsystem.utils.clickableWithEffect as clickableArea
import com.ralrivio.accompanist.designsystem.utils.clickableWithBlueRippleEffect as clickableButton
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testId
import com.ralrivio.core.compose.theme.CdgStrokeColor as cdgStrokeColor

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorTokens
import com.ralrivio.shared.bus.R.drawable as Drawables
import com.ralrivio.airport_shuttle_ui.screens.landing.LocationFilter as PudoLocation
import com.ralrivio.shared.bus.PudoViewTestIdSet as PudoTestIdSet
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens
import com.ralrivio.shared.bus.R.string as Strings
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.animation.core.FastOutSlowInEasing

/**
 * The opt-in is needed because the address texts use `basicMarquee`, which is experimental
 * foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PickUpDropOffView(
    pickUp: PudoLocation,
    dropOff: PudoLocation,
    onClickPickUp: (Boolean) -> Unit,
    onClickDropOff: (Boolean) -> Unit,
    onToggle: (() -> Unit)? = null,
    testIdSet: PudoTestIdSet,
    pickUpHint: String,
    dropOffHint: String,
) {
    // Flipped by the toggle button; drives the icon rotation and the slide direction of the texts.
    var isExpanded by remember { mutableStateOf(false) }
    // The rotation eases between 0 and 180 degrees over 300 ms, so the icon points one way after
    // an odd number of taps and back after an even number. The 300 ms matches the default duration
    // of the slide transforms below.
    val arrowRotation by animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
        animationSpec = tween(300, easing = FastOutSlowInEasing),
        label = stringResource(Strings.animationLabel)
    )

    // The border and the rounded corners come from the Surface, and its elevation is 0 so no
    // shadow is drawn. The white backgrounds on it and on the ConstraintLayout keep the card
    // opaque.
    Surface(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White),
        shape = RoundedCornerShape(8.dp),
        color = Color.White,
        border = BorderStroke(1.dp, cdgStrokeColor),
        elevation = 0.dp,
    ) {
        ConstraintLayout(
            modifier =
                Modifier
                    .background(Color.White)
                    .fillMaxWidth()
                    .wrapContentHeight()
        ) {
            // `toggleButton` is created even when `onToggle` is null. The divider and drop-off
            // constraints link to it only in the non-null case, so no constraint ever points at an
            // unplaced reference.
            val (icon, pickUpTextLayout, dropOffTextLayout, divider, toggleButton) = createRefs()

            Image(
                imageVector = ImageVector.vectorResource(Drawables.pickUpDropOffIcon),
                modifier = Modifier
                    .testId(testIdSet.routeIcon)
                    .padding(
                        start = SpacingTokens.cdgZigSpacing.contentPadding,
                        bottom = SpacingTokens.cdgZigSpacing.contentPadding,
                        top = SpacingTokens.cdgZigSpacing.iconTopPadding,
                    )
                    .constrainAs(icon) {
                        // The icon is pinned to the top-start corner, and the text rows, divider
                        // and toggle all start from its end edge.
                        this.start.linkTo(parent.start)
                        this.top.linkTo(parent.top)
                        this.height = Dimension.fillToConstraints
                    },
                contentDescription = null,
            )

            // The colour is chosen from the raw address, so a placeholder always gets the hint
            // colour and a real address gets the primary text colour.
            val pickUpStyle = TypographyTokens.body.copy(
                color = if (pickUp.address.isBlank()) ColorTokens.textHint else ColorTokens.textPrimary,
            )
            val dropOffStyle = TypographyTokens.body.copy(
                color = if (dropOff.address.isBlank()) ColorTokens.textHint else ColorTokens.textPrimary,
            )

            // `ifBlank` also treats whitespace-only addresses as empty; for example, an address of
            // "  " shows `pickUpHint`.
            val pickUpAddress = pickUp.address.ifBlank {
                pickUpHint
            }

            val dropOffAddress = dropOff.address.ifBlank {
                dropOffHint
            }

            // The transition is keyed on the displayed string, so it runs only when that text
            // changes, such as when the caller swaps the addresses after `onToggle`. It also runs
            // when a hint is replaced by a real address. Inside it the text field is read-only,
            // because it is disabled and ignores edits. Taps are therefore handled by
            // `clickableArea` on this container. The single line scrolls as a marquee, in practice
            // without end, whenever the address is wider than the row.
            AnimatedContent(
                targetState = pickUpAddress,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = SpacingTokens.cdgZigSpacing.contentPadding,
                            top = SpacingTokens.cdgZigSpacing.contentPadding,
                            end = SpacingTokens.cdgZigSpacing.contentPadding,
                        )
                        .constrainAs(pickUpTextLayout) {
                            // The pick-up text fills from the icon's end to the divider's end, and
                            // stands between the icon's top and the divider, as tall as its line.
                            this@constrainAs.top.linkTo(icon.top)
                            this@constrainAs.start.linkTo(icon.end)
                            this@constrainAs.bottom.linkTo(divider.top)
                            // Ending at the divider's end keeps the pick-up row clear of the
                            // toggle column when the toggle is shown, and full width otherwise.
                            this@constrainAs.end.linkTo(divider.end)
                            this@constrainAs.width = Dimension.fillToConstraints
                        }
                        .clickableArea(
                            onClick = {
                                onClickPickUp(pickUp.isSelected)
                            }
                        ),
                label = stringResource(Strings.animationLabel),
                transitionSpec = {
                    if (isExpanded) {
                        // `transitionSpec` reads `isExpanded` when the transition starts. Because
                        // the click flips the flag before it calls `onToggle`, the new direction
                        // is already set when the swapped text arrives. `clip = true` stops the
                        // sliding text from drawing outside the row while the size animates.
                        forwardTransform() using SizeTransform(clip = true)
                    } else {
                        backwardTransform() using SizeTransform(clip = true)
                    }
                },
            ) { targetCount ->
                BasicTextField(
                    value = targetCount,
                    onValueChange = {},
                    modifier = Modifier
                        .basicMarquee(
                            iterations = Int.MAX_VALUE,
                            spacing = MarqueeSpacing(SpacingTokens.cdgZigSpacing.contentPadding),
                        )
                        .testId(testIdSet.pickUpText),
                    enabled = false,
                    textStyle = pickUpStyle,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                )
            }
            // The drop-off row mirrors the pick-up row, but its top padding uses `rowSpacing`
            // instead of `contentPadding`. Its text field also leaves the visual transformation at
            // its default.
            AnimatedContent(
                targetState = dropOffAddress,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = SpacingTokens.cdgZigSpacing.contentPadding,
                            top = SpacingTokens.cdgZigSpacing.rowSpacing,
                            end = SpacingTokens.cdgZigSpacing.contentPadding,
                        )
                        .constrainAs(dropOffTextLayout) {
                            // The row sits between the divider and the card's bottom. The pick-up
                            // row, the divider and this row link to each other in both directions,
                            // which makes them a vertical chain.
                            this@constrainAs.top.linkTo(divider.bottom)
                            this@constrainAs.bottom.linkTo(parent.bottom)
                            this@constrainAs.start.linkTo(icon.end)
                            if (onToggle != null) {
                                // With a toggle, the row ends at the button's start so the marquee
                                // text never runs under it.
                                this@constrainAs.end.linkTo(toggleButton.start)
                            } else {
                                this@constrainAs.end.linkTo(parent.end)
                            }
                            this@constrainAs.width = Dimension.fillToConstraints
                        }
                        .clickableArea(
                            onClick = {
                                onClickDropOff(dropOff.isSelected)
                            }
                        ),
                label = stringResource(Strings.animationLabel),
                transitionSpec = {
                    if (isExpanded) {
                        forwardTransform() using SizeTransform(clip = true)
                    } else {
                        backwardTransform() using SizeTransform(clip = true)
                    }
                },
            ) { targetCount ->
                BasicTextField(
                    value = targetCount,
                    onValueChange = {},
                    modifier = Modifier
                        .basicMarquee(
                            iterations = Int.MAX_VALUE,
                            spacing = MarqueeSpacing(SpacingTokens.cdgZigSpacing.contentPadding),
                        )
                        .testId(testIdSet.dropOffText),
                    enabled = false,
                    textStyle = dropOffStyle,
                    singleLine = true,
                )
            }
            // The Spacer serves as a 1 dp divider line. Padding comes before the background, so
            // the drawn line is inset by `contentPadding` on both sides.
            Spacer(
                modifier = Modifier
                    .padding(
                        start = SpacingTokens.cdgZigSpacing.contentPadding,
                        end = SpacingTokens.cdgZigSpacing.contentPadding,
                    )
                    .height(1.dp)
                    .background(cdgStrokeColor)
                    .constrainAs(divider) {
                        // Its width stretches from the icon's end to the toggle's start, or to the
                        // card's end when there is no toggle. This end edge is also what the
                        // pick-up row follows.
                        this@constrainAs.width = Dimension.fillToConstraints
                        this@constrainAs.start.linkTo(icon.end)
                        this@constrainAs.top.linkTo(pickUpTextLayout.bottom)
                        this@constrainAs.bottom.linkTo(dropOffTextLayout.top)
                        if (onToggle != null) {
                            this@constrainAs.end.linkTo(toggleButton.start)
                        } else {
                            this@constrainAs.end.linkTo(parent.end)
                        }
                    }
            )
            // The toggle is composed only when `onToggle` is non-null, and inside the block `it`
            // is that callback.
            onToggle?.let {
                // The click flips `isExpanded` first and then calls the callback, which is the
                // order the slide direction depends on. The circle clip comes before the clickable
                // modifier so the ripple stays round.
                Box(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .constrainAs(toggleButton) {
                            // The button is centred vertically across the whole card and placed
                            // between the divider's end and the card's end, with 16 dp kept on its
                            // right.
                            this@constrainAs.end.linkTo(parent.end)
                            this@constrainAs.start.linkTo(divider.end)
                            this@constrainAs.bottom.linkTo(parent.bottom)
                            this@constrainAs.top.linkTo(parent.top)
                        }
                        .clip(CircleShape)
                        .clickableButton(
                            onClick = {
                                isExpanded = !isExpanded
                                it.invoke()
                            }
                        )
                        .testId(testIdSet.toggleButton),
                ) {
                    // Only the image rotates, by the animated angle, while the clickable Box
                    // around it stays fixed.
                    Image(
                        imageVector = ImageVector.vectorResource(Drawables.toggleIcon),
                        contentDescription = null,
                        modifier = Modifier
                            .rotate(arrowRotation)
                            .clip(CircleShape),
                    )
                }
            }
        }
    }
}

/**
 * The new content starts one full width to the right and slides in while fading in. The old
 * content slides out one full width to the left while fading out. Both halves share the same
 * `duration`. For example, in a 200 px row, the new text moves from x = 200 to 0 while the old
 * text moves from 0 to -200, each over 300 ms.
 */
fun forwardTransform(duration: Int = 300): ContentTransform =
    (
        slideInHorizontally(
            animationSpec = androidx.compose.animation.core.tween(duration),
            initialOffsetX = { it }
        ) + fadeIn(
            animationSpec = androidx.compose.animation.core.tween(duration)
        )
    ).togetherWith(
        slideOutHorizontally(
            animationSpec = androidx.compose.animation.core.tween(duration),
            targetOffsetX = { -it }
        ) + fadeOut(
            animationSpec = androidx.compose.animation.core.tween(duration)
        )
    )

/**
 * This is the mirror image of `forwardTransform`. The new content enters from the left, at an
 * offset of minus its width, and the old content leaves to the right, so alternating toggles slide
 * the text back and forth.
 */
fun backwardTransform(duration: Int = 300): ContentTransform =
    (
        slideInHorizontally(
            animationSpec = androidx.compose.animation.core.tween(duration),
            initialOffsetX = { -it }
        ) + fadeIn(
            animationSpec = androidx.compose.animation.core.tween(duration)
        )
    ).togetherWith(
        slideOutHorizontally(
            animationSpec = androidx.compose.animation.core.tween(duration),
            targetOffsetX = { it }
        ) + fadeOut(
            animationSpec = androidx.compose.animation.core.tween(duration)
        )
    )
