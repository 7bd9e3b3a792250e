/*
 * Renders a horizontal slide-to-confirm control: a thumb dragged inside a rounded container, with
 * a text label filling the space to the thumb's right. A swipeable state drives the thumb between
 * two anchors. The distance between them comes from the given size and the measured thumb width.
 * The thumb's clamped offset is written to shared state during placement, and the label
 * cross-fades to the completion text whenever that offset is not zero. Reaching the far anchor
 * animates the thumb back to the start and only then calls onSlideComplete.
 */
package com.ralrivio.shared.bus.ui.common.sliderbutton

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.ralrivio.accompanist.designsystem.component.ConfirmationState

import androidx.compose.foundation.interaction.MutableInteractionSource
import com.ralrivio.shared.bus.R.string as StringResources2
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
import androidx.compose.material.FractionalThreshold
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import com.ralrivio.accompanist.designsystem.theme.corners
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import kotlin.math.roundToInt

/**
 * Passing enabled = false greys the background, border and icon and turns off dragging, but the
 * thumb's own background stays primary.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SliderButton(
    modifier: Modifier = Modifier,
    size: DpSize,
    imageVector: ImageVector,
    textContent: String,
    textContentWhenComplete: String,
    enabled: Boolean,
    onSlideComplete: () -> Unit
) {
    val swipeableState = rememberSwipeableState(ConfirmationState.Default)
    val densityValue = LocalDensity.current

    // Starts at 0.dp and is filled only once the thumb content composes, so the first pass treats
    // the whole width of size as travel distance.
    val thumbWidthState = remember { mutableStateOf(0.dp) }
    val thumbOffsetState = remember { mutableStateOf(IntOffset.Zero) }
    // Holds the Confirmed anchor in pixels and is rewritten on every recomposition from
    // swipeableWidth.
    val progressState = remember { mutableStateOf(0f) }

    // Travel distance in pixels is the container width minus twice the thumb width; a 300dp width
    // and a 48dp thumb at density 2 give 600 - 2 * 96 = 408px.
    val swipeableWidth = with(densityValue) { size.width.toPx() } - 2 * with(densityValue) {
        thumbWidthState.value.toPx()
    }
    // A zero width would put both anchors at the same position.
    progressState.value = if (swipeableWidth == 0f) {
        1f
    } else {
        swipeableWidth
    }

    val anchors = mapOf(
        0f to ConfirmationState.Default,
        progressState.value to ConfirmationState.Confirmed
    )

    // Keyed on the settled value, so the effect restarts on each change. On Confirmed it suspends
    // until the thumb has animated back to Default and then fires the callback. The return to
    // Default restarts the effect, which then does nothing.
    LaunchedEffect(swipeableState.currentValue) {
        if (swipeableState.currentValue == ConfirmationState.Confirmed) {
            swipeableState.animateTo(ConfirmationState.Default)
            onSlideComplete()
        }
    }

    ConstraintLayout(
        modifier = modifier
            .background(
                color = if (enabled) {
                    ColorPalette.primary
                } else {
                    ColorPalette.disabled
                },
                shape = RoundedCornerShape(MaterialTheme.corners.medium)
            )
            .border(
                width = 1.dp,
                color = if (enabled) ColorPalette.primary else ColorPalette.disabled,
                shape = RoundedCornerShape(MaterialTheme.corners.medium)
            )
    ) {
        val (thumb, track) = createRefs()

        DimensionLayout(
            modifier = Modifier
                .constrainAs(thumb) {
                    top.linkTo(parent.top, margin = 8.dp)
                    bottom.linkTo(parent.bottom, margin = 8.dp)
                    start.linkTo(parent.start, margin = 8.dp)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                }
        ) {
            // The thumb settles at Confirmed only if released past 90 percent of the gap between
            // anchors, about 367px in the 408px example; otherwise it returns to 0.
            Box(
                modifier = Modifier
                    .background(color = ColorPalette.primary, shape = RoundedCornerShape(MaterialTheme.corners.medium))
                    .swipeable(
                        state = swipeableState,
                        anchors = anchors,
                        thresholds = { _, _ -> FractionalThreshold(0.9f) },
                        orientation = Orientation.Horizontal,
                        enabled = enabled
                    )
                    .offset {
                        // Keep the thumb inside the track and remember where it is.
                        val offsetValue = swipeableState.offset.value.roundToInt()
                        // Clamps the swipe offset to between 0 and the travel distance, so an
                        // overshoot to 420px draws at 408 and -5 draws at 0.
                        val swipeableWidthInt = swipeableWidth.toInt()
                        val thumbOffset = when {
                            offsetValue < 0 -> IntOffset(0, 0)
                            offsetValue >= swipeableWidthInt -> IntOffset(swipeableWidthInt, 0)
                            else -> IntOffset(offsetValue, 0)
                        }
                        // This state is written during placement and read by the Crossfade below,
                        // so the label changes as the thumb moves.
                        thumbOffsetState.value = thumbOffset
                        thumbOffset
                    },
                contentAlignment = Alignment.Center
            ) {
                // Records the thumb's width in dp, which feeds swipeableWidth and the Confirmed
                // anchor on the next recomposition.
                thumbWidthState.value = with(densityValue) { layoutSize.width.toDp() }
                // Both click handlers here are empty, so a tap on the thumb does nothing and only
                // the drag moves it; the icon's clickable has no indication, so it shows no
                // ripple.
                IconButton(
                    modifier = Modifier
                        .background(color = ColorPalette.white, shape = RoundedCornerShape(MaterialTheme.corners.medium)),
                    onClick = {}
                ) {
                    val interactionSource = remember { MutableInteractionSource() }
                    Icon(
                        modifier = Modifier.clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {},
                            enabled = true
                        ),
                        imageVector = imageVector,
                        contentDescription = stringResource(id = StringResources2.slider_button_icon_description),
                        tint = if (enabled) {
                            ColorPalette.primary
                        } else {
                            ColorPalette.disabled
                        },
                    )
                }
            }
        }

        // Spans from the thumb's end to the container's end with 8dp top and bottom margins, so
        // the label is centred in the space beside the thumb.
        Box(
            modifier = Modifier
                .constrainAs(track) {
                    top.linkTo(parent.top, margin = 8.dp)
                    bottom.linkTo(parent.bottom, margin = 8.dp)
                    start.linkTo(thumb.end)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                }
        ) {
            // Any nonzero offset counts as complete, so the completion text fades in over 400ms as
            // soon as the thumb leaves the start and fades back out once it returns to 0.
            Crossfade(
                targetState = thumbOffsetState.value != IntOffset(0, 0),
                animationSpec = tween(400)
            ) { complete ->
                if (complete) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth(),
                        text = textContentWhenComplete,
                        color = ColorPalette.white,
                        style = TypographyTokens.sliderTextStyle(),
                        textAlign = TextAlign.Center
                    )
                } else {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth(),
                        text = textContent,
                        color = ColorPalette.white,
                        style = TypographyTokens.sliderTextStyle(),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
