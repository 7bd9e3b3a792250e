package com.obsatix.comfort

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.core.graphics.ColorUtils

/**
 * How [text] (the node showing it) reads on what is drawn under it in [window]'s picture (the decor view of the window
 * that shows it): the text's strongest pixel against the commonest one of its bounds, [substring] as onNodeWithText's.
 */
internal fun drawnContrast(compose: ComposeTestRule, window: View, text: String, substring: Boolean = false): Double {
    val shot = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
    val r = compose.onNodeWithText(text, substring, useUnmergedTree = true).fetchSemanticsNode().boundsInWindow
    val px = (r.left.toInt().coerceAtLeast(0) until r.right.toInt().coerceAtMost(shot.width)).flatMap { x ->
        (r.top.toInt().coerceAtLeast(0) until r.bottom.toInt().coerceAtMost(shot.height)).map { shot.getPixel(x, it) }
    }
    val under = px.groupingBy { it }.eachCount().maxByOrNull { it.value }?.key ?: return 0.0
    return px.maxOf { ColorUtils.calculateContrast(it, under) }
}
