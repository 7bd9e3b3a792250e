package com.obsatix.comfort

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.core.graphics.ColorUtils

/**
 * How what [window] draws in [bounds] reads: its strongest pixel against the commonest one there (what is drawn
 * under the text); 0 where nothing of it is drawn.
 */
internal fun drawnContrast(window: View, bounds: Rect): Double {
    val shot = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
    val px = (maxOf(0, bounds.left.toInt()) until minOf(shot.width, bounds.right.toInt())).flatMap { x ->
        (maxOf(0, bounds.top.toInt()) until minOf(shot.height, bounds.bottom.toInt())).map { shot.getPixel(x, it) or (0xFF shl 24) }
    }
    if (px.isEmpty()) return 0.0
    val under = px.groupingBy { it }.eachCount().maxBy { it.value }.key
    return px.maxOf { ColorUtils.calculateContrast(it, under) }
}

/** [drawnContrast] of the first text node reading [text]. */
internal fun drawnContrast(compose: ComposeTestRule, window: View, text: String): Double =
    drawnContrast(window, compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().first().boundsInWindow)

