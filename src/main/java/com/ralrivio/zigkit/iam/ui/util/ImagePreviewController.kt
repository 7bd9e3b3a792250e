package com.ralrivio.zigkit.iam.ui.util

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntSize

/**
 * All state is Compose state, so readers recompose on change; parentSize is fixed for the
 * controller's lifetime.
 */
class ImagePreviewController(private val parentSize: Size) {
    // Size of the displayed image; updated once the image has been measured.
    private val imageSizeState = mutableStateOf(Size.Zero)

    // Image scale should be 1.0 by default.
    private val scaleState = mutableStateOf(1f)

    // Image offsets start at zero for both coordinates.
    private val offsetState = mutableStateOf(Offset.Zero)

    /**
     * Maximum horizontal translation: half of the amount by which the scaled image exceeds the
     * parent's width, or zero if it does not exceed it.
     */
    val maxTranslationX: Float
        get() {
            return calculateTranslationOffset(imageSize.width, scale, parentSize.width)
        }

    /**
     * Animates changes of [scale].
     */
    @Composable
    fun animateScaleAsState(): State<Float> {
        return animateFloatAsState(targetValue = scale, label = "Scale")
    }

    /**
     * Resets both scale and offset values to their defaults.
     */
    fun reset() {
        scale = 1f
        offset = Offset.Zero
    }

    fun updateImageSize(size: IntSize) {
        imageSize = Size(size.width.toFloat(), size.height.toFloat())
    }

    var scale: Float
        get() {
            return scaleState.value
        }
        set(value) {
            scaleState.value = value
        }

    private var imageSize: Size
        get() {
            return imageSizeState.value
        }
        set(size) {
            imageSizeState.value = size
        }

    var offset: Offset
        get() {
            return offsetState.value
        }
        set(value) {
            offsetState.value = value
        }

    /**
     * Allows panning an object on a vector [horizontal, vertical].
     *
     * On each axis, translation is limited to half of the amount by which the scaled image exceeds
     * the parent's bounds.
     *
     * @param newTranslationX defines in pixels, the horizontal translation to be applied to the bounds
     * of the object being translated
     * @param newTranslationY defines in pixels, the vertical translation to be applied to the bounds
     * of the object being translated
     */
    fun panBy(newTranslationX: Float, newTranslationY: Float) {
        // Until updateImageSize runs the image size is zero, so both bounds are zero and panning
        // is pinned to the centre.
        val maxOffset = calculateMaxOffset(imageSize, scale, parentSize)
        val minX = -maxOffset.x
        val maxX = maxOffset.x
        val newOffsetX = newTranslationX.coerceIn(minX, maxX)
        val minY = -maxOffset.y
        val maxY = maxOffset.y
        val newOffsetY = newTranslationY.coerceIn(minY, maxY)
        // The offset is not re-clamped when the scale later shrinks through zoomBy; it holds until
        // the next panBy or reset.
        offset = Offset(newOffsetX, newOffsetY)
    }

    fun zoomBy(zoom: Float) {
        // The scale is capped at x3.
        val newScale = (scale * zoom).coerceAtMost(3f)
        scale = newScale
    }

    /**
     * Cycles the zoom level: a scale below x2 goes to x2, any other scale below x3 goes to x3, and
     * x3 goes back to x1, which also resets the offset.
     */
    fun toggleZoom() {
        scale = when {
            // Exact comparison works because coerceAtMost yields exactly 3f whenever zoom is
            // capped.
            scale == 3f -> {
                1f
            }

            scale < 2 -> {
                2f
            }

            else -> {
                3f
            }
        }

        // Zooming in keeps the current offset; it is cleared only on returning to x1.
        if (scale == 1f) offset = Offset.Zero
    }

    private fun calculateMaxOffset(imageSize: Size, scale: Float, parentSize: Size): Offset {
        val offsetX = calculateTranslationOffset(imageSize.width, scale, parentSize.width)
        val offsetY = calculateTranslationOffset(imageSize.height, scale, parentSize.height)
        return Offset(offsetX, offsetY)
    }

    private fun calculateTranslationOffset(axisSize: Float, scale: Float, parentAxisSize: Float): Float {
        // Example: width 400 at scale 2 in a 600 parent gives (800 - 600) / 2 = 100, so panning
        // spans -100 to 100; an image that fits gives 0.
        return (axisSize * scale - parentAxisSize).coerceAtLeast(0f) / 2
    }
}
