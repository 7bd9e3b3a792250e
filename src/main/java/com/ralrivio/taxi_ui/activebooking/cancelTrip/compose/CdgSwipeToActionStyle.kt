/*
 * Draws a swipe-to-confirm control on a Compose Canvas: a rounded outer background, a track that
 * widens as the user drags, a square thumb with an optional border and icon, and an optional
 * centered label whose color depends on the mode. Horizontal drags add to a dp progress state,
 * which the draw pass turns into a fraction through computeSwipeFraction, caps at 1 and reports to
 * the listener. When the drag ends, settleSwipe compares that fraction with the onSwipeEnd
 * threshold and either snaps the progress to the full width or resets it to zero. That change
 * triggers a redraw, which recomputes the fraction and the thumb position.
 */
package com.ralrivio.taxi_ui.activebooking.cancelTrip.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import kotlin.math.min
import kotlin.math.roundToInt
import unnamed.CdgSwipeStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorTokens
import unnamed.fadeColor

/**
 * onSwipeEnd is the release threshold as a fraction of the width, and without it a released thumb
 * stays where it was dropped. cdgOnSwipeListener receives the capped fraction and a flag that is
 * true only when that fraction equals 1.
 */
@Composable
fun CdgSwipeToAction(
    modifier: Modifier = Modifier,
    swipeStyle: CdgSwipeStyle = CdgSwipeStyle(),
    onSwipeEnd: Float? = null,
    mode: SwipeOnActionForContentMode = SwipeOnActionForContentMode.COVER_AND_FADE,
    widgetText: AnnotatedString? = null,
    widgetTextStyle: TextStyle? = null,
    iconDrawableResId: Int? = null,
    cdgOnSwipeListener: ((Float, Boolean) -> Unit)? = null,
) {

    // Used only to load the icon drawable from its resource id.
    val context = LocalContext.current
    val textMeasurer = rememberTextMeasurer()

    // The horizontal drag is accumulated in dp and kept between 0 and the width.
    val currentSwipeProgress = remember { mutableStateOf(0.dp) }
    // Written by the draw pass and by settleSwipe. The draw pass rewrites it from
    // currentSwipeProgress each time, so a value set on release lasts only until the next draw.
    val currentSwipeProgressInPercentage = remember { mutableStateOf(0f) }
    // Holds the laid-out width and the left and top bounds in root, refreshed by
    // updateWholeViewOffset whenever the box is positioned.
    val offsetForTheWholeView = remember { mutableStateOf(Triple(0.dp, 0.dp, 0.dp)) }

    BoxWithConstraints(
        modifier = modifier
            .onGloballyPositioned { coordinates ->
                // Handle resizing/repositioning
                updateWholeViewOffset(
                    offsetForTheWholeView, coordinates
                )
            }) {

        // Drawing the UI Shape for the widget
        Canvas(
            modifier = Modifier
                .matchParentSize()
                .border(swipeStyle.borderWidth, swipeStyle.borderColor, RoundedCornerShape(swipeStyle.cornerRadius))
                .pointerInput(swipeStyle, onSwipeEnd, maxWidth) {
                    // These keys restart the gesture detector when the style, threshold or width
                    // changes, so onDragEnd always reads current values. Only the x part of each
                    // drag is used, converted from pixels to dp with the pointer scope's density.
                    detectDragGestures(onDragStart = {},

                        // Gesture Release
                        onDragEnd = {
                            settleSwipe(
                                onSwipeEnd, currentSwipeProgressInPercentage, swipeStyle, this@BoxWithConstraints, currentSwipeProgress
                            )
                        },
                        onDrag = { change, dragAmount ->
                            currentSwipeProgress.value = (currentSwipeProgress.value + dragAmount.x.toDp()).coerceIn(0.dp, maxWidth)
                        })

                }
        ) {

            // The outer background covers the whole box; everything drawn later paints over it.
            drawRoundRect(
                color = swipeStyle.backgroundColor,
                topLeft = Offset.Zero,
                size = Size(maxWidth.roundToPx().toFloat(), maxHeight.roundToPx().toFloat()),
                cornerRadius = CornerRadius(swipeStyle.cornerRadius.roundToPx().toFloat(), swipeStyle.cornerRadius.roundToPx().toFloat()) // x, y
            )

            // This is recomputed on every draw from the drag and capped at 1.
            currentSwipeProgressInPercentage.value = min(
                computeSwipeFraction(swipeStyle, maxWidth, currentSwipeProgress.value), 1f
            )

            // This runs inside the draw block, so the listener fires on every redraw and may
            // receive the same value repeatedly.
            cdgOnSwipeListener?.invoke(
                currentSwipeProgressInPercentage.value,
                currentSwipeProgressInPercentage.value == 1f
            )


            // Example at density 1 with width 300, height 56, thumbStartOffset 4, thumbPadding 4
            // and borderWidth 1: drawDy is 5 and the thumb is a 46 by 46 square.
            var drawDx = swipeStyle.thumbStartOffset.roundToPx().toFloat()
            val drawDy = (swipeStyle.thumbPadding + swipeStyle.borderWidth).roundToPx().toFloat()
            val roundedForegroundDimension = maxHeight.roundToPx() - 2 * drawDy

            // Handle the overflow condition
            val swipedDx = (maxWidth * currentSwipeProgressInPercentage.value).roundToPx().toFloat() - maxHeight.roundToPx()
            // The thumb stays at its start offset until the position derived from progress passes
            // it. With the numbers above and a fraction of 0.6, swipedDx is 300 × 0.6 − 56 = 124,
            // so drawDx becomes 124. At fraction 1 it becomes 4 + 244 = 248, which puts the
            // thumb's right edge at 294.
            if (swipedDx >= drawDx) {
                drawDx = if (currentSwipeProgressInPercentage.value >= 1f) drawDx + (maxWidth - maxHeight).roundToPx() else swipedDx
            }


            // Background drawing
            val backgroundDx = swipeStyle.borderWidth.roundToPx().toFloat()
            val backgroundDy = swipeStyle.borderWidth.roundToPx().toFloat()
            // The track grows with the raw drag distance and is capped so it never runs past the
            // inner border. For example, 8 + 46 + 100 = 154 at 100dp of drag.
            val backgroundDimension =
                (2 * swipeStyle.thumbPadding.roundToPx() + roundedForegroundDimension + currentSwipeProgress.value.roundToPx().coerceAtLeast(0.dp.roundToPx()))
                    .coerceAtMost((maxWidth - swipeStyle.borderWidth).roundToPx().toFloat())
            // The border is subtracted at both the top and the bottom so the track sits inside it.
            val backgroundExtraYFromEnd = swipeStyle.borderWidth.roundToPx() * 2
            val backgroundHeight = (maxHeight.roundToPx() - backgroundExtraYFromEnd).toFloat()
            val backgroundRadius = swipeStyle.cornerRadius.toPx()

            drawContext.canvas.nativeCanvas

            // Half of the approximate text width, in dp
            val textSize = (widgetTextStyle?.fontSize ?: 12.sp).value * (widgetText?.text?.length ?: 0) / 2

            // Drawing the text
            widgetText?.let { cdgWidgetText ->
                // Adjust the positioning according to the screen
                val textX = maxWidth / 2 - textSize.dp / 2
                // Example: with a 12sp label, 20 characters and the width above, textSize is 120
                // and textX is 150 − 60 = 90dp. With height 56, textY is 28 − 12 + 1 = 17dp.
                val textY = maxHeight / 2 - (widgetTextStyle?.fontSize ?: 12.sp).value.dp + swipeStyle.borderWidth

                // Both branches recolor the text through modeProgressColor. When no style is
                // given, a 12sp span in the default token color is used instead.
                val widgetAnnotatedText =

                    // Case: incase user not provided the text style
                    if (widgetTextStyle == null) {
                        buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    color = ColorTokens.defaultTextColor,
                                    fontSize = 12.sp,
                                ).copy(
                                    color = modeProgressColor(
                                        mode, ColorTokens.defaultTextColor, currentSwipeProgressInPercentage.value
                                    )
                                )
                            ) {
                                append(cdgWidgetText.text)
                            }
                        }

                    } else {
                        buildAnnotatedString {
                            withStyle(
                                widgetTextStyle.toSpanStyle().copy(
                                    color = modeProgressColor(
                                        mode, widgetTextStyle.color, currentSwipeProgressInPercentage.value

                                    ),
                                )
                            ) {
                                append(cdgWidgetText.text)
                            }
                        }
                    }

                // The label is drawn before the track, so the widening track paints over it as the
                // drag advances.
                drawText(
                    textMeasurer = textMeasurer,
                    text = widgetAnnotatedText,
                    topLeft = Offset(x = textX.toPx(), y = textY.toPx())
                )

            }

            // The main background drawing
            drawRoundRect(
                color = modeBaseColor(mode, swipeStyle.trackColor),

                // the x,y of the drawBackgroundRect
                topLeft = Offset(
                    x = backgroundDx,
                    y = backgroundDy
                ),

                // the width, height of the backgroundRect
                size = Size(
                    width = backgroundDimension,
                    height = backgroundHeight
                ),
                cornerRadius = CornerRadius(
                    x = backgroundRadius
                )
            )

            // The filled thumb is drawn after the track so it stays on top at every progress.
            drawRoundRect(

                // main drawing - roundRect
                // this part is to handle the filled color
                color = swipeStyle.thumbColor,

                // drawDx, drawDy
                topLeft = Offset(drawDx, drawDy),
                size = Size(roundedForegroundDimension, roundedForegroundDimension),
                cornerRadius = CornerRadius(backgroundRadius),
                style = Fill
            )

            // STROKE WIDTH: Adding the stroke width
            if (swipeStyle.thumbBorderWidth > 0.dp) {
                // Stroke is centered on its path, so the rectangle is inset by half the stroke
                // width and shrunk by the full width. This keeps the border inside the thumb's
                // filled area.
                drawRoundRect(
                    color = swipeStyle.thumbBorderColor,

                    // drawDx, drawDy
                    topLeft = Offset(drawDx + swipeStyle.thumbBorderWidth.toPx() / 2, drawDy + swipeStyle.thumbBorderWidth.toPx() / 2),
                    size = Size(
                        roundedForegroundDimension - swipeStyle.thumbBorderWidth.toPx(),
                        roundedForegroundDimension - swipeStyle.thumbBorderWidth.toPx()
                    ),
                    cornerRadius = CornerRadius(backgroundRadius - 2.dp.toPx()),
                    style = Stroke(width = swipeStyle.thumbBorderWidth.toPx()),
                )
            }

            // THE ICON!!!!!!!!
            iconDrawableResId?.let {
                // The drawable is looked up again on every draw. If the lookup returns null,
                // nothing is drawn.
                iconDrawableResId
                    .let { cdgWidgetDrawable ->
                        val iconLeft = drawDx.roundToInt() + swipeStyle.iconPadding.roundToPx() + swipeStyle.thumbBorderWidth.roundToPx()
                        drawIntoCanvas { cdgNativeCanvas ->
                            ContextCompat.getDrawable(context, cdgWidgetDrawable)?.apply {
                                // The bounds are the thumb square inset on each side by
                                // iconPadding plus thumbBorderWidth. The left edge follows drawDx,
                                // so the icon moves with the thumb.
                                setBounds(
                                    iconLeft,
                                    (swipeStyle.thumbPadding + swipeStyle.borderWidth + swipeStyle.iconPadding + swipeStyle.thumbBorderWidth).roundToPx(),
                                    (iconLeft + roundedForegroundDimension - 2 * swipeStyle.iconPadding.toPx()).roundToInt() - swipeStyle.thumbBorderWidth.roundToPx() * 2,
                                    (maxHeight - swipeStyle.thumbPadding - swipeStyle.borderWidth - swipeStyle.iconPadding - swipeStyle.thumbBorderWidth).roundToPx()
                                )
                                // The drawable paints directly onto the platform canvas behind the
                                // Compose canvas.
                                draw(cdgNativeCanvas.nativeCanvas)
                            }
                        }
                    }
            }

        }
    }
}

/**
 * Called from onGloballyPositioned, so the stored triple changes whenever the box is resized or
 * moved.
 */
private fun updateWholeViewOffset(
    offsetForTheWholeView: MutableState<Triple<Dp, Dp, Dp>>, cdgParentCoordinates: LayoutCoordinates
) {
    offsetForTheWholeView.value = Triple(
        cdgParentCoordinates.size.width.dp,
        cdgParentCoordinates.boundsInRoot().left.dp,
        cdgParentCoordinates.boundsInRoot().top.dp
    )
}

private fun computeSwipeFraction(
    swipeStyle: CdgSwipeStyle,
    maxWidth: Dp,
    currentProgressDp: Dp
): Float {
    // The fraction is never zero at rest, because fixed insets are added to the drag. For example,
    // with width 300, cornerRadius 24, borderWidth 1, thumbBorderWidth 0 and thumbPadding 4, a
    // drag of 0 gives 29/300 ≈ 0.097 and a drag of 150 gives 179/300 ≈ 0.597.
    val totalDxDp = currentProgressDp + swipeStyle.cornerRadius + swipeStyle.borderWidth +
            swipeStyle.thumbBorderWidth + swipeStyle.thumbPadding
    // Dividing Dp by Dp gives a plain Float. At full drag the result exceeds 1, which is why the
    // draw pass caps it.
    return totalDxDp / maxWidth
}

/**
 * Picks the track color: FADE always uses the fixed token color, and both cover modes use the
 * style's track color.
 */
private fun modeBaseColor(
    mode: SwipeOnActionForContentMode,
    targetColor: Color
): Color {
    return when (mode) {
        SwipeOnActionForContentMode.FADE -> ColorTokens.fadeBaseColor

        SwipeOnActionForContentMode.COVER -> targetColor

        SwipeOnActionForContentMode.COVER_AND_FADE -> targetColor

    }
}

/**
 * Picks the label color for the current progress. COVER keeps the color unchanged, and both fading
 * modes pass the inverse fraction to fadeColor.
 */
private fun modeProgressColor(
    mode: SwipeOnActionForContentMode, targetColor: Color, progressFraction: Float
): Color {
    val inverse = 1 - progressFraction * 1f
    // The inverse is limited to 1, which matters only for a negative fraction. A fraction of 0.25
    // passes 0.75.
    val safeFraction = if (inverse > 1.0) 1f else inverse

    return when (mode) {
        SwipeOnActionForContentMode.FADE -> fadeColor(targetColor, safeFraction)

        SwipeOnActionForContentMode.COVER -> targetColor

        SwipeOnActionForContentMode.COVER_AND_FADE -> fadeColor(targetColor, safeFraction)
    }
}

/**
 * Runs when the drag is released. It does nothing unless a threshold is set.
 */
private fun settleSwipe(
    onSwipeEnd: Float?,
    currentSwipeProgressInPercentage: MutableState<Float>,
    swipeStyle: CdgSwipeStyle,
    boxScope: BoxWithConstraintsScope,
    currentSwipeProgress: MutableState<Dp>
) {
    if (onSwipeEnd != null) {
        // The fraction is computed uncapped from the progress at release, before it is compared
        // with the threshold. For example, with a threshold of 0.5, the 0.597 case above snaps to
        // the full width while 0.4 resets to zero.
        currentSwipeProgressInPercentage.value = computeSwipeFraction(
            swipeStyle, boxScope.maxWidth, currentSwipeProgress.value
        )
        // Past the threshold, the progress snaps to the full width, so the drawn fraction reaches 1.
        // Below it, the progress resets to zero so the thumb returns to the start.
        currentSwipeProgress.value =
            if (currentSwipeProgressInPercentage.value >= onSwipeEnd) boxScope.maxWidth else 0.dp
        // Setting 1 here lets a listener read completion straight away. The next draw recomputes
        // the fraction from the snapped width and caps it at 1 as well.
        if (currentSwipeProgressInPercentage.value >= onSwipeEnd) {
            currentSwipeProgressInPercentage.value = 1f
        }
    }
}
