/*
 * Draws a horizontal row of maxRate items and turns a tap or a horizontal drag into a fractional
 * rating. Items below the rating use the selected painter, the item holding the fraction is split
 * by a clip, and the rest use the normal painter. RatingBar works out pixel sizes and keeps the
 * haptic and pop-animation state. It sizes a Spacer, draws through drawRatingBar, and reads
 * touches through handleGestures, which calls isPointerInputChange for each pointer change.
 * Drawing and touch handling both take their item rectangles from getItemBoundList, so a touch
 * maps onto the item drawn under it.
 */
package com.ralrivio.ngp.car_ride_ui.custom.compose

import android.os.Build
import android.view.HapticFeedbackConstants
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.toSize
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.util.extension.conditional
import kotlinx.coroutines.delay
import kotlin.math.max

/**
 * The rating is not stored here: what is drawn is the currentRate argument, so the caller must
 * feed each onRateChange value back into currentRate for a touch to show.
 */
@Composable
fun RatingBar(
    modifier: Modifier = Modifier,
    normalPainter: Painter,
    selectedPainter: Painter,
    size: DpSize? = null,
    itemSpacing: Dp = MaterialTheme.spacing.small,
    gesturesEnabled: Boolean = true,
    hapticFeedbackEnabled: Boolean = false,
    animationEnabled: Boolean = false,
    maxRate: Int = 5,
    currentRate: Float = 0f,
    onRateChange: (Float) -> Unit = {},
    onRateChangeFinished: () -> Unit = {}
) {
    val density = LocalDensity.current
    val view = LocalView.current

    // An explicit size is converted to pixels. Without one, each axis takes the larger of the two
    // painters' intrinsic sizes, e.g. normal 24x24 and selected 32x20 give 32x24.
    val itemSizePx = size?.let {
        with(density) { it.toSize() }
    } ?: Size(
        max(normalPainter.intrinsicSize.width, selectedPainter.intrinsicSize.width),
        max(normalPainter.intrinsicSize.height, selectedPainter.intrinsicSize.height)
    )
    val itemSpacingPx = with(density) { itemSpacing.toPx() }
    // Example: items 40px wide with 8px spacing and maxRate 5 need 5*40 + 4*8 = 232px of width and
    // 40px of height.
    val requiredSize = itemSizePx.getRequiredSize(itemSpacingPx, maxRate)

    // pointerInput restarts only when the layout inputs change, so the gesture code reads the
    // latest rate and callbacks through these states.
    val currentRateState = rememberUpdatedState(currentRate)
    val onRateChangeState = rememberUpdatedState(onRateChange)
    val onRateChangeFinishedState = rememberUpdatedState(onRateChangeFinished)
    // The flag lets the effect skip its first run. animatingRating holds the rating the items pop
    // for, or null when none should pop.
    var isInitialComposition by remember { mutableStateOf(true) }
    var animatingRating by remember { mutableStateOf<Float?>(null) }
    // Counts rate changes so that only the newest change's delay may clear animatingRating.
    var animationToken by remember { mutableIntStateOf(0) }
    // Picks the finest tick constant the running API level offers, falling back to VIRTUAL_KEY.
    val tickHaptic = remember {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> HapticFeedbackConstants.SEGMENT_TICK
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> HapticFeedbackConstants.CLOCK_TICK
            else -> HapticFeedbackConstants.VIRTUAL_KEY
        }
    }

    // A new currentRate cancels the previous run and starts this one again.
    LaunchedEffect(currentRate) {
        // The first run only marks the initial rate, no feedback or animation
        if (isInitialComposition) {
            isInitialComposition = false
            return@LaunchedEffect
        }
        // The flag makes the tick play even if the view's own haptic setting is off.
        if (hapticFeedbackEnabled && gesturesEnabled) {
            view.performHapticFeedback(
                tickHaptic,
                HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
            )
        }
        if (!animationEnabled) return@LaunchedEffect
        // A rate of zero pops nothing and ends any pop at once.
        if (currentRate > 0f) {
            animatingRating = currentRate
            animationToken++
            val key = animationToken
            // The items stay at their raised target for 150 ms and then spring back.
            delay(150)
            // Only the latest change resets the animation
            if (animationToken == key) {
                animatingRating = null
            }
        } else {
            animatingRating = null
        }
    }

    // Items whose index is below the animating rating aim for 1.15. For a rating of 2.5, indices
    // 0, 1 and 2 pop and indices 3 and 4 stay at 1.
    val animationScaleTargetValues = (0..<maxRate).map {
        if (!animationEnabled) return@map 1f
        val currentAnimationRate = animatingRating ?: return@map 1f
        if (it < currentAnimationRate) return@map 1.15f
        1f
    }

    // Each item gets its own spring. A damping ratio below 1 makes the scale overshoot and settle,
    // which gives the bounce.
    val animationScales = animationScaleTargetValues.mapIndexed { index, targetValue ->
        animateFloatAsState(
            targetValue = targetValue,
            label = "StarScale$index",
            animationSpec = spring(
                dampingRatio = 0.65f,
                stiffness = 200f
            ),
        )
    }

    // If the modifier makes the Spacer larger than requiredSize, getItemBoundList centres the row
    // inside it.
    Spacer(
        modifier
            .size(with(density) { requiredSize.toDpSize() })
            .conditional(gesturesEnabled) {
                // These keys restart the gesture block, so the item bounds it holds are rebuilt
                // when sizes or the item count change.
                pointerInput(itemSizePx, itemSpacingPx, maxRate) {
                    handleGestures(
                        itemSize = itemSizePx,
                        itemSpacing = itemSpacingPx,
                        maxRate = maxRate,
                        provideCurrentRate = { currentRateState.value },
                        onRateChange = { onRateChangeState.value(it) },
                        onRateChangeFinished = { onRateChangeFinishedState.value() }
                    )
                }
            }
            .drawBehind {
                drawRatingBar(
                    normalPainter = normalPainter,
                    selectedPainter = selectedPainter,
                    itemSize = itemSizePx,
                    itemSpacing = itemSpacingPx,
                    maxRate = maxRate,
                    currentRate = currentRate,
                    starScales = animationScales
                )
            }
    )
}

/**
 * Draws each item in its rectangle at its animated scale: full, split or empty depending on where
 * currentRate falls.
 */
private fun DrawScope.drawRatingBar(
    normalPainter: Painter,
    selectedPainter: Painter,
    itemSize: Size,
    itemSpacing: Float,
    maxRate: Int,
    currentRate: Float,
    starScales: List<State<Float>>
) {
    val itemBoundList = getItemBoundList(
        size = size,
        itemSize = itemSize,
        itemSpacing = itemSpacing,
        maxRate = maxRate
    )
    // For 2.4, items 0 and 1 are drawn selected and item 2 is 40% selected. With 40px items the
    // split is at 16px. For a whole rate such as 3, item 3 gets a zero-width selected part and is
    // drawn all normal.
    val minimumIndex = currentRate.toInt()
    val lastDrewPercent = currentRate - minimumIndex

    // starScales has one entry for each index, because RatingBar builds it from the same maxRate.
    itemBoundList.forEachIndexed { index, itemBound ->
        val currentStarScale = starScales[index].value

        translate(left = itemBound.left, top = itemBound.top) {
            // Scales about the item's own centre, so a popped item grows in place and its
            // neighbours do not move.
            withTransform(
                transformBlock = { scale(currentStarScale, currentStarScale, itemBound.size.center) }
            ) {
                when {
                    index < minimumIndex -> with(selectedPainter) { draw(itemBound.size) }
                    index == minimumIndex -> {
                        val partialDrawningWidth = itemBound.width * lastDrewPercent
                        // Two clips that meet at partialDrawningWidth make the item selected on
                        // the left and normal on the right.
                        clipRect(
                            left = 0f,
                            top = 0f,
                            right = partialDrawningWidth,
                            bottom = itemBound.height,
                            clipOp = ClipOp.Intersect
                        ) {
                            with(selectedPainter) { draw(itemBound.size) }
                        }
                        clipRect(
                            left = partialDrawningWidth,
                            top = 0f,
                            right = itemBound.width,
                            bottom = itemBound.height,
                            clipOp = ClipOp.Intersect
                        ) {
                            with(normalPainter) { draw(itemBound.size) }
                        }
                    }
                    else -> with(normalPainter) { draw(itemBound.size) }
                }
            }
        }
    }
}

/**
 * Lays the items out left to right, each one item width plus one spacing after the last. The row
 * is centred in size on both axes. If size is narrower than the row, emptySpace is negative and
 * the items spill over both edges equally.
 */
private fun getItemBoundList(
    size: Size,
    itemSize: Size,
    itemSpacing: Float,
    maxRate: Int
): List<Rect> {
    val requiredSize = itemSize.getRequiredSize(itemSpacing, maxRate)
    val emptySpace = (size.width - requiredSize.width) / 2
    val itemBoundTop = (size.height - requiredSize.height) / 2
    val itemBoundBottom = itemBoundTop + itemSize.height
    return (0..<maxRate).map {
        // Example: a 300px width and a 232px row give emptySpace 34, so item 1 starts at 1*48 + 34
        // = 82.
        val itemBoundLeft = it * (itemSize.width + itemSpacing) + emptySpace
        Rect(
            left = itemBoundLeft,
            top = itemBoundTop,
            right = itemBoundLeft + itemSize.width,
            bottom = itemBoundBottom
        )
    }
}

/**
 * Keeps the height and widens the item to maxRate items plus the maxRate - 1 gaps between them.
 */
private fun Size.getRequiredSize(itemSpacing: Float, maxRate: Int): Size {
    return copy(
        width = (width * maxRate + itemSpacing * (maxRate - 1))
    )
}

/**
 * Runs one loop for each gesture. The item bounds are worked out once, from the input area's size
 * when this block starts.
 */
private suspend fun PointerInputScope.handleGestures(
    itemSize: Size,
    itemSpacing: Float,
    maxRate: Int,
    provideCurrentRate: () -> Float,
    onRateChange: (Float) -> Unit,
    onRateChangeFinished: () -> Unit = {}
) {
    val itemBoundList = getItemBoundList(
        size = size.toSize(),
        itemSize = itemSize,
        itemSpacing = itemSpacing,
        maxRate = maxRate
    )
    awaitEachGesture {
        // The press itself sets a rate, so a tap with no drag still selects.
        val tapDown = awaitFirstDown()
        isPointerInputChange(
            change = tapDown,
            itemBoundList = itemBoundList,
            currentRate = provideCurrentRate(),
            onRateChange = onRateChange,
            onRateChangeFinished = onRateChangeFinished
        )

        // Track the drag until a pointer is released or no pointer is pressed
        var isTracking = true
        // Handles every change in each event. The loop stops after a change that released a
        // pointer, or once no pointer is pressed.
        do {
            val event = awaitPointerEvent()
            event.changes.forEach {
                if (isPointerInputChange(
                        change = it,
                        itemBoundList = itemBoundList,
                        currentRate = provideCurrentRate(),
                        onRateChange = onRateChange,
                        onRateChangeFinished = onRateChangeFinished
                    )
                ) {
                    isTracking = false
                }
            }
        } while (isTracking && event.changes.any { it.pressed })
    }
}

/**
 * Maps a pointer's x to a rate: the index of the last item starting at or before x, plus how far x
 * lies into that item, capped at 1. With the layout above, x=100 gives 1 + (100-82)/40 = 1.45.
 * x=125 lies in the gap after item 1 and gives 2.0. A touch left of the first item gives 0, and
 * one past the last item gives maxRate. Returns true when this change released the pointer.
 */
private fun isPointerInputChange(
    change: PointerInputChange,
    itemBoundList: List<Rect>,
    currentRate: Float,
    onRateChange: (Float) -> Unit,
    onRateChangeFinished: () -> Unit = {}
): Boolean {
    val touchBound = change.position.x
    val lastItemIndex = itemBoundList.indexOfLast { it.left <= touchBound }
    val selectedItemIndex = lastItemIndex.coerceAtLeast(0)
    val percent = if (lastItemIndex >= 0) {
        val selectedItemBound = itemBoundList[lastItemIndex]
        ((touchBound - selectedItemBound.left) / selectedItemBound.width).coerceAtMost(1.0f)
    } else {
        0f
    }
    val rate = selectedItemIndex + percent
    // Compares against the latest composed rate, so onRateChange fires only for a new value.
    if (currentRate != rate) {
        onRateChange(rate)
    }
    var isUp = false
    if (change.changedToUp()) {
        onRateChangeFinished()
        isUp = true
    }
    // Consuming the change keeps other pointer handlers, such as a parent scroll, from acting on
    // the same change.
    change.consume()
    return isUp
}
