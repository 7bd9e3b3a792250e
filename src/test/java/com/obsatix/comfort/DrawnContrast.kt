package com.obsatix.comfort

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.core.graphics.ColorUtils

/** What a view draws, over `under` (for a dialog's window, the screen beneath it as its dim leaves it). */
fun drawn(view: View, under: Int = Color.WHITE): Bitmap =
    Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { Canvas(it).run { drawColor(under); view.draw(this) } }

/** The white screen under a dialog's window, dimmed as that window dims it. */
fun dimmedUnder(window: Window): Int = (255 * (1 - window.attributes.dimAmount)).toInt().let { Color.rgb(it, it, it) }

/** A text's contrast on the picture: its strongest pixel against the commonest one within its bounds (what lies under it). */
fun contrastOn(shot: Bitmap, r: Rect): Double {
    val px = (maxOf(r.left.toInt(), 0) until minOf(r.right.toInt(), shot.width))
        .flatMap { x -> (maxOf(r.top.toInt(), 0) until minOf(r.bottom.toInt(), shot.height)).map { shot.getPixel(x, it) } }
    val under = px.groupingBy { it }.eachCount().maxByOrNull { it.value }?.key ?: return 0.0
    return px.maxOf { ColorUtils.calculateContrast(it, under) }
}

/** The same within a view's bounds on its window's picture. */
fun contrastOn(shot: Bitmap, view: View): Double = IntArray(2).also { view.getLocationInWindow(it) }
    .let { contrastOn(shot, Rect(it[0].toFloat(), it[1].toFloat(), (it[0] + view.width).toFloat(), (it[1] + view.height).toFloat())) }

/** How what [window] (a decor view) draws in [bounds] reads; 0 where nothing of it is drawn. */
internal fun drawnContrast(window: View, bounds: Rect): Double = contrastOn(drawn(window), bounds)

/** How [text] (the first node showing it, [substring] as onNodeWithText's) reads on what [window] draws under it. */
internal fun drawnContrast(compose: ComposeTestRule, window: View, text: String, substring: Boolean = false): Double =
    drawnContrast(window, compose.onAllNodesWithText(text, substring, useUnmergedTree = true).fetchSemanticsNodes().first().boundsInWindow)
