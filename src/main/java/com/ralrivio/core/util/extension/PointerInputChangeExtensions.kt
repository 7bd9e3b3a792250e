package com.ralrivio.core.util.extension

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize

fun PointerInputChange.isOutOfBounds(size: IntSize, extendedPadding: IntRect): Boolean {
    // Bounds of the component widened by the given padding on each side
    val left = -extendedPadding.left
    val right = size.width + extendedPadding.right
    val top = -extendedPadding.top
    val bottom = size.height + extendedPadding.bottom

    // Points exactly on an edge count as inside. With padding 10, a 100-wide view accepts x from
    // -10 to 110.
    return position.x < left
            || position.x > right
            || position.y < top
            || position.y > bottom
}
