/*
 * Draws a horizontal row of rating stars and, when enabled, turns touches into a fractional
 * rating. RatingBar works out the star size and the row size, then sizes a Spacer to fit the row.
 * drawStars and handleGestures both lay the stars out through computeStarRects, so the painted
 * stars and the touch areas line up. The caller owns the rate: drawing uses the currentRate passed
 * in, and gestures only report new values through onRatingChanged, then call onRatingSelected when
 * the pointer lifts.
 */
package com.ralrivio.taxi_ui.custom.compose

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.toSize

import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.util.extension.conditional

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens
@Composable
fun RatingBar(
    modifier: Modifier = Modifier,
    normalPainter: Painter,
    selectedPainter: Painter,
    size: DpSize? = null,
    spacing: Dp = SpacingTokens.spacing.itemSpacing,
    enabled: Boolean = true,
    count: Int = 5,
    currentRate: Float = 0f,
    onRatingChanged: (Float) -> Unit = {},
    onRatingSelected: () -> Unit = {}
) {
    val density = LocalDensity.current
    // An explicit size is converted to pixels; otherwise each dimension takes the larger intrinsic
    // value of the two painters, so both painters fit the same box.
    val starSize = size?.let { with(density) { it.toSize() } } ?: Size(
        maxOf(
            normalPainter.intrinsicSize.width,
            selectedPainter.intrinsicSize.width
        ),
        maxOf(
            normalPainter.intrinsicSize.height,
            selectedPainter.intrinsicSize.height
        )
    )

    val spacingPx = with(density) { spacing.toPx() }
    // For example, 24x24 px stars, 8 px spacing and a count of 5 give a width of 24*5 + 4*8 = 152
    // and a height of 24.
    val totalSize =
        with(density) { computeTotalSize(starSize, spacingPx, count).toDpSize() }
    // pointerInput restarts only when the layout inputs change, so the gesture loop reads the
    // newest rate and callbacks through these states.
    val updatedCurrentRate by rememberUpdatedState(currentRate)
    val updatedOnRatingChanged by rememberUpdatedState(onRatingChanged)
    val updatedOnRatingSelected by rememberUpdatedState(onRatingSelected)
    // This reads the delegated state on each call, so the running gesture loop sees the latest
    // rate passed by the caller.
    val provideCurrentRate = { updatedCurrentRate }
    Spacer(
        modifier = modifier then Modifier
            .size(totalSize)
            .conditional(enabled) {
                // The keys restart the gesture coroutine only when the layout inputs change; the
                // rate and callbacks reach it through the states above.
                pointerInput(starSize, spacingPx, count) {
                    handleGestures(
                        starSize,
                        spacingPx,
                        count,
                        provideCurrentRate,
                        { updatedOnRatingChanged(it) },
                        { updatedOnRatingSelected() }
                    )
                }
            }
            .drawBehind {
                drawStars(
                    normalPainter,
                    selectedPainter,
                    starSize,
                    spacingPx,
                    count,
                    currentRate
                )
            }
    )
}

private fun DrawScope.drawStars(
    normalPainter: Painter,
    selectedPainter: Painter,
    starSize: Size,
    spacing: Float,
    count: Int,
    rate: Float
) {
    val starRects = computeStarRects(size, starSize, spacing, count)
    // The rate is split into whole stars and a remainder. For example, 2.6 gives selected 2 and
    // rating 0.6: stars 0 and 1 are full, star 2 is 60% filled, and stars 3 and 4 are normal. A
    // rate of 5.0 with a count of 5 fills all stars, because no index equals 5.
    val selected = rate.toInt()
    val rating = rate - selected
    starRects.forEachIndexed { index, rect ->
        translate(rect.left, rect.top) {
            when {
                index < selected -> {
                    with(selectedPainter) {
                        this@translate.draw(rect.size)
                    }
                }

                index == selected -> {
                    // Partially filled star: selected part on the left, normal part on the right
                    val right = rect.width * rating
                    // With a 24 px star and a rating of 0.6, the split falls at 14.4 px; the two
                    // clips meet there without overlapping.
                    clipRect(left = 0f, top = 0f, right = right, bottom = rect.height) {
                        with(selectedPainter) {
                            this@translate.draw(rect.size)
                        }
                    }
                    clipRect(left = right, top = 0f, right = rect.width, bottom = rect.height) {
                        with(normalPainter) {
                            this@translate.draw(rect.size)
                        }
                    }
                }

                else -> {
                    with(normalPainter) {
                        this@translate.draw(rect.size)
                    }
                }
            }
        }
    }
}

private suspend fun PointerInputScope.handleGestures(
    starSize: Size,
    spacing: Float,
    count: Int,
    provideCurrentRate: () -> Float,
    onRatingChanged: (Float) -> Unit,
    onRatingSelected: () -> Unit
) {
    // The rects are built from the size of the input region, which matches the drawing area
    // because both sit on the same Spacer.
    val ratingRects = derivedStateOf {
        computeStarRects(size.toSize(), starSize, spacing, count)
    }

    var selectionStarted = false

    // Updates the rating from the pointer position; returns true once the pointer is released
    fun PointerInputChange.updateRating(): Boolean {
        val position = position.x
        // This finds the last star whose left edge is at or before x, or -1 when the pointer is
        // left of the first star.
        val ratingIndex =
            ratingRects.value.indices.lastOrNull { ratingRects.value[it].left <= position } ?: -1
        val nearestRatingIndex = ratingIndex.coerceAtLeast(0)
        // The fraction is capped at 1, so a position in a gap or past the last star counts as a
        // full star. For example, with index 1 at left 32, width 24 and x 44, the fraction is 0.5
        // and the rate is 1.5. At -1 the rate becomes 0.
        val fraction = if (ratingIndex >= 0) {
            val currentRating = ratingRects.value[ratingIndex]
            ((position - currentRating.left) / currentRating.width).coerceAtMost(1f)
        } else {
            0f
        }
        // The callback fires only when the value differs from the caller's current rate, so the
        // same value is not reported again.
        if (provideCurrentRate() != (nearestRatingIndex + fraction)) {
            onRatingChanged(nearestRatingIndex + fraction)
        }

        // A release reports the selection and returns true, which ends the drag loop.
        val isSelected = if (changedToUp()) {
            onRatingSelected()
            true
        } else {
            false
        }
        // The change is consumed so that other pointer handlers do not act on it.
        consume()
        return isSelected
    }
    forEachGesture {
        awaitPointerEventScope {
            // The first touch sets a rating at once, so a plain tap also rates.
            val down = awaitFirstDown()
            down.updateRating()
            selectionStarted = true
            // Each pass waits for one pointer event and updates from each of its changes. The last
            // change in the list decides whether the loop goes on.
            while (selectionStarted) {
                while (true) {
                    awaitPointerEvent().changes.forEach { pointerInputChange ->
                        selectionStarted = !pointerInputChange.updateRating()
                    }
                    break
                }
            }
        }
    }
}

// Star rects laid out in a row, centred within the given size
private fun computeStarRects(
    size: Size,
    starSize: Size,
    spacing: Float,
    count: Int
) = run {
    val totalSize = computeTotalSize(starSize, spacing, count)
    // These offsets centre the row in the given size; they are zero when the size equals the total
    // size.
    val startedX = (size.width - totalSize.width) / 2
    val startedY = (size.height - totalSize.height) / 2
    val bottom = startedY + starSize.height
    (0..<count).map { index ->
        val left = startedX + index * (starSize.width + spacing)
        Rect(
            left,
            startedY,
            left + starSize.width,
            bottom
        )
    }
}

/**
 * The width is count stars plus count - 1 gaps, and the height is one star.
 */
private fun computeTotalSize(starSize: Size, spacing: Float, count: Int) =
    Size(
        starSize.width * count + ((count - 1) * spacing),
        starSize.height
    )
