/*
 * Draws and drives a horizontal swipe track on one Canvas: a drag gesture adds up a dp offset, and
 * each draw turns that offset into a progress fraction through calculatePercentage. That fraction
 * places the square thumb and sets the label's alpha through the mode's colour helpers, while the
 * progress bar's width comes from the offset itself. CdgSwipeToActionStyle supplies the track
 * colours and insets, and all geometry comes from the BoxWithConstraints limits rather than the
 * Canvas size. Layers are painted in a fixed order (background, label, progress bar, thumb, thumb
 * outline, icon), so later layers cover earlier ones. When a snapRatio is given, releasing the
 * drag jumps the offset to the full width or back to zero.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.ralrivio.accompanist.designsystem.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.withAlpha
import kotlin.math.roundToInt

/**
 * Visual settings for CdgSwipeToAction; every inset is in dp and converted to pixels at draw time,
 * and radius is shared by the outer border, the background, the progress bar and the thumb.
 */
data class CdgSwipeToActionStyle(
	val backgroundColor: Color = CdgZigColor.color02,
	val swipeBackgroundColor: Color = CdgZigColor.color17,
	val progressBackgroundColor: Color = CdgZigColor.color02,
	val swiperContentPadding: Dp = 4.dp,
	val borderColor: Color = CdgZigColor.color02,
	val borderWidth: Dp = 4.dp,
	val swiperContentBorderColor: Color = CdgZigColor.color22,
	val swiperContentStrokeWidth: Dp = 0.dp,
	val swiperContentIconPadding: Dp = 8.dp,
	val radius: Dp = 0.dp,
) {
	/**
	 * Leftmost x of the thumb and also its resting position; with the defaults it is 4 + 0 + 4 =
	 * 8dp, and with a 2dp outline plus 4dp border and padding it is 10dp.
	 */
	val initialPadding get() = swiperContentPadding + swiperContentStrokeWidth + borderWidth
}

/**
 * Composable for a custom swipe-to-action component.
 *
 * @param modifier The [Modifier] to be applied to this component.
 * @param style The [CdgSwipeToActionStyle] defining the visual style of the component.
 * @param snapRatio The ratio from which a released swipe snaps to the end; below it the swipe snaps back to the start (if applicable).
 * @param mode The [SwipeOnActionForContentMode] specifying the swipe behavior.
 * @param swipeOnActionForContent The text content displayed during the swipe action.
 * @param swipeOnActionForContentStyle The [TextStyle] applied to the text content.
 * @param swiperContentIcon The resource ID of the icon drawn on the swiper.
 * @param onSwipeProgress Called on every draw with the swipe progress and whether it is complete.
 */
@Composable
fun CdgSwipeToAction(
    modifier: Modifier = Modifier,
    style: CdgSwipeToActionStyle = CdgSwipeToActionStyle(),
    snapRatio: Float? = null,
    mode: SwipeOnActionForContentMode = SwipeOnActionForContentMode.COVER_AND_FADE,
    swipeOnActionForContent: AnnotatedString? = null,
    swipeOnActionForContentStyle: TextStyle? = null,
    swiperContentIcon: Int? = null,
    onSwipeProgress: ((Float, Boolean) -> Unit)? = null,
) {
    // Needed at draw time to load the icon drawable.
    val context = LocalContext.current
    // Remembered across recompositions and handed to drawText for the label.
    val textMeasurer = rememberTextMeasurer()
    // Drag offset in dp. Every drag delta is added and the sum is kept between 0 and the track
    // width.
    val currentSwipeProgress: MutableState<Dp> = remember {
        mutableStateOf(0.dp)
    }
    // Progress fraction derived from the offset; it is rewritten on every draw (capped at 1) and
    // on drag end, and it is read by the thumb position, the label alpha and the callback.
    val currentSwipeProgressInPercentage: MutableState<Float> = remember {
        mutableStateOf(0f)
    }
    val boxDimensions: MutableState<Triple<Dp, Dp, Dp>> = remember {
        mutableStateOf(Triple(0.dp, 0.dp, 0.dp))
    }
    // The maxWidth and maxHeight of this box are the track size used by the gesture clamp, the
    // percentage and all drawing.
    BoxWithConstraints(modifier = modifier
        .onGloballyPositioned { coordinates ->
            boxDimensions.value = Triple(
                coordinates.size.height.dp,
                coordinates.boundsInRoot().left.dp,
                coordinates.boundsInRoot().top.dp
            )
        }) {
        // One node both draws the whole track and receives drags; the border modifier outlines it
        // with the same corner radius as the fills.
        Canvas(modifier = Modifier
            .matchParentSize()
            .border(
                width = style.borderWidth,
                color = style.borderColor,
                shape = RoundedCornerShape(style.radius)
            )
            .pointerInput(style, snapRatio, this@BoxWithConstraints.maxWidth) {
                // Keyed on style, snapRatio and width, so the detector restarts with current
                // values whenever any of them changes.
                detectDragGestures(onDragStart = { offset ->

                }, onDragEnd = {
                    if (snapRatio != null) {
                        currentSwipeProgressInPercentage.value = style.calculatePercentage(
                            maxWidth = this@BoxWithConstraints.maxWidth,
                            currentSwipeProgress = currentSwipeProgress.value
                        )
                        // Snaps to the far end (the full width, so the drawn progress reaches 1)
                        // or back to the start. Comparing the unclamped percentage means an
                        // overshoot past 1 also snaps to the end.
                        currentSwipeProgress.value =
                            if (currentSwipeProgressInPercentage.value >= snapRatio) {
                                this@BoxWithConstraints.maxWidth
                            } else {
                                0.dp
                            }
                        if (currentSwipeProgressInPercentage.value >= snapRatio) {
                            currentSwipeProgressInPercentage.value = 1f
                        }
                    }
                }, onDrag = { change, dragAmount ->
                    currentSwipeProgress.value = (currentSwipeProgress.value + dragAmount.x.toDp())
                        .coerceIn(0.dp, this@BoxWithConstraints.maxWidth)
                })
            }) {
            // Pixel size of the track, used only for the background fill.
            val boxWidth = this@BoxWithConstraints.maxWidth.roundToPx().toFloat()
            val boxHeight = this@BoxWithConstraints.maxHeight.roundToPx().toFloat()

            // Draw the rounded background
            drawRoundRect(
                color = style.backgroundColor,
                size = Size(boxWidth, boxHeight),
                cornerRadius = CornerRadius(
                    style.radius.roundToPx().toFloat(),
                    style.radius.roundToPx().toFloat()
                )
            )
            // Capped at 1 so the completion check below can use equality. The offset is never
            // negative, so the value never drops below the resting one.
            currentSwipeProgressInPercentage.value = minOf(
                style.calculatePercentage(
                    maxWidth = this@BoxWithConstraints.maxWidth,
                    currentSwipeProgress = currentSwipeProgress.value
                ), 1f
            )
            // Completion is reported once calculatePercentage reaches 1: with the default style
            // and a 328dp track, that needs an offset of 328 − (0 + 4 + 0 + 4) = 320dp.
            onSwipeProgress?.invoke(
                currentSwipeProgressInPercentage.value,
                currentSwipeProgressInPercentage.value == 1f
            )
            // The thumb never sits left of this inset.
            val initialPadding = style.initialPadding.roundToPx().toFloat()
            // Thumb x is the progress point minus one track height in px; at density 1 with the
            // default style, a 328×64dp track and a 200dp offset, percentage × width = 208dp, so x
            // = 208 − 64 = 144px.
            val resultXValue =
                (currentSwipeProgressInPercentage.value * this@BoxWithConstraints.maxWidth.value).dp.roundToPx().toFloat() - this@BoxWithConstraints.maxHeight.roundToPx()
            // Early in the drag the formula falls below the inset (a 0dp offset gives 8 − 64 =
            // −56px), so the thumb is held at initialPadding.
            val xValue = if (resultXValue < initialPadding) {
                initialPadding
            } else {
                // At full progress the thumb is pinned to the right end: with the defaults x = 8 +
                // 328 − 64 = 272px, and its 48px side ends at 320px, 8px inside the track.
                if (currentSwipeProgressInPercentage.value >= 1) {
                    initialPadding + (this@BoxWithConstraints.maxWidth - this@BoxWithConstraints.maxHeight).roundToPx()
                } else {
                    resultXValue
                }
            }
            // Inset of the thumb from the top and bottom edges: padding plus border, 8dp by
            // default.
            val newWidth = style.swiperContentPadding + style.borderWidth
            var gpadding = newWidth.roundToPx().toFloat()
            // Side of the square thumb in px: track height less that inset on both sides, e.g. 64
            // − 2 × 8 = 48.
            val ans = (this@BoxWithConstraints.maxHeight.roundToPx() - (2 * gpadding))

            // Border width in px, used as the progress bar's top-left so the bar starts inside the
            // drawn border.
            val gstrokeWidth = (style.borderWidth).roundToPx().toFloat()
            drawContext.canvas.nativeCanvas
            // The label is painted before the bar, so in COVER and COVER_AND_FADE the growing bar
            // hides it; in FADE the bar is transparent and only the alpha hides it.
            if (swipeOnActionForContent != null) {
                // Only the plain text of the given AnnotatedString is appended, so its own spans
                // are dropped; the colour comes from the given style, or black at 12sp, passed
                // through the mode's alpha helper.
                val annotatedStringNew = AnnotatedString.Builder().apply {
                    if (swipeOnActionForContentStyle != null) {
                        withStyle(
                            style = swipeOnActionForContentStyle.toSpanStyle().copy(
                                color = mode.getSwipeProgressColor(
                                    swipeOnActionForContentStyle.color,
                                    currentSwipeProgressInPercentage.value
                                )
                            )
                        ) {
                            append(swipeOnActionForContent.text)
                        }
                    } else {
                        withStyle(
                            style = SpanStyle(color = Color.Black, fontSize = 12.sp).copy(
                                color = mode.getSwipeProgressColor(
                                    Color.Black,
                                    currentSwipeProgressInPercentage.value
                                )
                            )
                        ) {
                            append(swipeOnActionForContent.text)
                        }
                    }
                }.toAnnotatedString()
                // Label size is estimated, not measured: each character counts as half the font
                // size, so 20 characters at 12sp give 120, and sp values are treated as dp.
                val textWidth =
                    (swipeOnActionForContentStyle?.fontSize?.value
                        ?: 12f) * swipeOnActionForContent.text.length / 2f
                val textHeight = (swipeOnActionForContentStyle?.fontSize?.value ?: 12f)
                val maxWidthFloat = this@BoxWithConstraints.maxWidth.value
                val maxHeightFloat = this@BoxWithConstraints.maxHeight.value
                val centerX = (maxWidthFloat / 2f - (textWidth / 2f)).dp.toPx()
                // Puts the text's top one font size above the middle, shifted down by the border:
                // a 64dp track at 12sp gives 32 − 12 + 4 = 24dp.
                val centerY =
                    ((maxHeightFloat / 2 - textHeight).dp + style.borderWidth).toPx()
                drawText(
                    textMeasurer = textMeasurer,
                    text = annotatedStringNew,
                    topLeft = Offset(
                        centerX,
                        centerY
                    ),
                )
            }
            // The bar grows from inside the left border: its width is thumb side + 2 × padding +
            // offset, e.g. 48 + 8 + 200 = 256px, capped at track width minus one border (324px);
            // FADE makes it transparent.
            drawRoundRect(
                color = mode.getSwipeProgressColor(
                    style.progressBackgroundColor
                ),
                topLeft = Offset(
                    gstrokeWidth,
                    gstrokeWidth
                ),
                size = Size(
                    (ans + style.swiperContentPadding.roundToPx() * 2f + currentSwipeProgress.value.roundToPx()
                        .coerceAtLeast(0.dp.roundToPx()))
                        .coerceAtMost((this@BoxWithConstraints.maxWidth - style.borderWidth).roundToPx().toFloat()),
                    (this@BoxWithConstraints.maxHeight.roundToPx() - (style.borderWidth.roundToPx() * 2f))
                ),
                cornerRadius = CornerRadius(
                    style.radius.toPx()
                )
            )
            // The thumb fill is drawn after the bar, so it stays visible on top of it.
            drawRoundRect(
                color = style.swipeBackgroundColor,
                topLeft = Offset(
                    xValue,
                    gpadding
                ),
                size = Size(ans, ans),
                cornerRadius = CornerRadius(
                    style.radius.toPx()
                ),
                style = Fill
            )
            // A stroke is centred on its path, so the outline is inset by half its width and
            // shrunk by a full width to keep it inside the thumb square.
            if (style.swiperContentStrokeWidth > 0.dp) {
                drawRoundRect(
                    color = style.swiperContentBorderColor,
                    topLeft = Offset(
                        x = xValue + (style.swiperContentStrokeWidth.toPx() / 2),
                        y = gpadding + (style.swiperContentStrokeWidth.toPx() / 2)
                    ),
                    size = Size(
                        ans - style.swiperContentStrokeWidth.toPx(),
                        ans - style.swiperContentStrokeWidth.toPx()
                    ),
                    cornerRadius = CornerRadius(
                        style.radius.toPx() - 2.dp.toPx()
                    ),
                    style = Stroke(width = (style.swiperContentStrokeWidth.toPx()))
                )
            }
            // Icon bounds are the thumb square inset on every side by icon padding plus outline
            // width.
            val xStartPosition =
                xValue.roundToInt() + style.swiperContentIconPadding.roundToPx() + style.swiperContentStrokeWidth.roundToPx()
            val yStartPosition =
                (style.swiperContentPadding + style.borderWidth + style.swiperContentIconPadding + style.swiperContentStrokeWidth).roundToPx()
            // Right edge for setBounds: left + thumb side − 2 × (icon padding + outline).
            val widthIconTxt =
                (xStartPosition + ans - (2 * style.swiperContentIconPadding.toPx())).roundToInt() - style.swiperContentStrokeWidth.roundToPx() * 2
            // Bottom edge, mirroring the top inset from the track's lower side; with a 64dp
            // height, 4dp padding and border, 8dp icon padding and a 2dp outline, top is 18 and
            // bottom 46, a 28px square at density 1.
            val heightIconTxt =
                (this@BoxWithConstraints.maxHeight - style.swiperContentPadding - style.borderWidth - style.swiperContentIconPadding - style.swiperContentStrokeWidth)
                    .roundToPx()
            // The drawable is looked up on every draw, and nothing is drawn when the lookup
            // returns null.
            if (swiperContentIcon != null) {
                val canvas: android.graphics.Canvas = drawContext.canvas.nativeCanvas
                val drawable: Drawable? =
                    ContextCompat.getDrawable(context, swiperContentIcon)
                drawable?.setBounds(
                    xStartPosition, yStartPosition, widthIconTxt, heightIconTxt
                )

                drawable?.draw(canvas)
            }
        }
    }
}


/**
 * Function to calculate the percentage based on the swiping progress.
 *
 * @param maxWidth The maximum width of the swipe action.
 * @param currentSwipeProgress The current swipe offset.
 * @return A percentage value representing the progress of the swipe action.
 */
private fun CdgSwipeToActionStyle.calculatePercentage(
    maxWidth: Dp,
    currentSwipeProgress: Dp,
): Float {
    // Offset plus the thumb's fixed insets, divided by track width: the default style on a 328dp
    // track at a 0dp offset gives 8 / 328 ≈ 0.024, so the value is above 0 at rest whenever any
    // inset is non-zero.
    return (currentSwipeProgress + radius + borderWidth + swiperContentStrokeWidth + swiperContentPadding) / maxWidth
}

/**
 * Returns the progress bar color for this mode; [SwipeOnActionForContentMode.FADE] hides it.
 */
private fun SwipeOnActionForContentMode.getSwipeProgressColor(
    defaultColor: Color,
): Color {
    // FADE returns transparent so the bar is invisible; COVER and COVER_AND_FADE keep the given
    // colour.
    var colorNew: Color = defaultColor
    when (this) {
        SwipeOnActionForContentMode.FADE -> {

            colorNew = Color.Transparent
        }

        SwipeOnActionForContentMode.COVER -> {

        }

        SwipeOnActionForContentMode.COVER_AND_FADE -> {

        }
    }
    return colorNew
}

/**
 * Returns the text color for this mode, faded out as the swipe progresses where the mode fades.
 */
private fun SwipeOnActionForContentMode.getSwipeProgressColor(
    defaultColor: Color,
    currentSwipeProgress: Float,
): Color {
    // Alpha falls as progress rises: 0.25 progress gives 0.75; the cap at 1 matters only for
    // negative input.
    var alpha = (1 - currentSwipeProgress)
    if (alpha > 1.0) {
        alpha = 1.0f
    }
    var colorNew: Color = defaultColor
    // FADE and COVER_AND_FADE pass that alpha to withAlpha; COVER returns the colour unchanged.
    when (this) {
        SwipeOnActionForContentMode.FADE -> {

            colorNew = defaultColor.withAlpha(alpha)
        }

        SwipeOnActionForContentMode.COVER -> {

        }

        SwipeOnActionForContentMode.COVER_AND_FADE -> {
            colorNew = defaultColor.withAlpha(alpha)
        }
    }
    return colorNew
}

/**
 * Preview composable for a custom swipe-to-action component.
 */
@Preview(showBackground = true)
@Composable
fun PreviewCdgSwipeToAction() {
    // Five sample tracks covering the three modes, with and without snapRatio, text styles and
    // icons, and icon paddings of 60, 8 and 0dp.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Uses the default black 12sp label and no icon, and with no snapRatio the thumb stays
        // where it is released.
        CdgSwipeToAction(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .padding(horizontal = 16.dp),
            style = CdgSwipeToActionStyle(
                progressBackgroundColor = CdgZigColor.color39,
                borderWidth = 4.dp,
                borderColor = CdgZigColor.color18,
                swiperContentBorderColor = CdgZigColor.color22,
                swiperContentStrokeWidth = 2.dp,
                swiperContentIconPadding = 60.dp
            ),
            mode = SwipeOnActionForContentMode.COVER_AND_FADE,
            swipeOnActionForContent = AnnotatedString("Swipe to action Cover & Fade"),
        )
        Spacer(modifier = Modifier.height(24.dp))
        CdgSwipeToAction(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .padding(horizontal = 16.dp),
            style = CdgSwipeToActionStyle(
                progressBackgroundColor = CdgZigColor.color39,
                borderWidth = 4.dp,
                borderColor = CdgZigColor.color18,
                swiperContentBorderColor = CdgZigColor.color22,
                swiperContentStrokeWidth = 2.dp,
                swiperContentIconPadding = 60.dp
            ),
            mode = SwipeOnActionForContentMode.COVER,
            swipeOnActionForContent = AnnotatedString("Swipe to action Cover "),
            swipeOnActionForContentStyle = CdgZigTextStyle.labelSmall,
            swiperContentIcon = R.drawable.ic_swiper_content
        )
        Spacer(modifier = Modifier.height(24.dp))
        CdgSwipeToAction(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .padding(horizontal = 16.dp),
            style = CdgSwipeToActionStyle(
                progressBackgroundColor = CdgZigColor.color39,
                borderWidth = 4.dp,
                borderColor = CdgZigColor.color18,
                swiperContentBorderColor = CdgZigColor.color22,
                swiperContentStrokeWidth = 2.dp,
                swiperContentIconPadding = 60.dp
            ),
            snapRatio = 0.5f,
            mode = SwipeOnActionForContentMode.FADE,
            swipeOnActionForContent = AnnotatedString("Swipe to action Fade"),
            swipeOnActionForContentStyle = CdgZigTextStyle.labelSmall,
            swiperContentIcon = R.drawable.ic_swiper_content
        )
        Spacer(modifier = Modifier.height(24.dp))
        CdgSwipeToAction(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .padding(horizontal = 16.dp),
            style = CdgSwipeToActionStyle(
                progressBackgroundColor = CdgZigColor.color39,
                borderWidth = 4.dp,
                borderColor = CdgZigColor.color18,
                swiperContentBorderColor = CdgZigColor.color22,
                swiperContentStrokeWidth = 2.dp,
                swiperContentIconPadding = 8.dp
            ),
            snapRatio = 0.5f,
            mode = SwipeOnActionForContentMode.FADE,
            swipeOnActionForContent = AnnotatedString("Swipe to action Fade"),
            swipeOnActionForContentStyle = CdgZigTextStyle.titleSmall,
            swiperContentIcon = R.drawable.ic_swiper_content
        )
        Spacer(modifier = Modifier.height(24.dp))
        CdgSwipeToAction(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .padding(horizontal = 16.dp),
            style = CdgSwipeToActionStyle(
                progressBackgroundColor = CdgZigColor.color39,
                borderWidth = 4.dp,
                borderColor = CdgZigColor.color18,
                swiperContentBorderColor = CdgZigColor.color22,
                swiperContentStrokeWidth = 2.dp,
                swiperContentIconPadding = 0.dp
            ),
            snapRatio = 0.5f,
            mode = SwipeOnActionForContentMode.FADE,
            swipeOnActionForContent = AnnotatedString("Swipe to action Fade"),
            swipeOnActionForContentStyle = CdgZigTextStyle.bodyLarge,
            swiperContentIcon = R.drawable.ic_swiper_content
        )
    }
}
