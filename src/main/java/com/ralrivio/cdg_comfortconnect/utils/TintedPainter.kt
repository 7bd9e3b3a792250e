/*
 * Wraps a Painter so that it keeps the wrapped painter's intrinsic size but always draws through
 * the given colour filter. A null filter draws the painter unchanged.
 */
package com.ralrivio.cdg_comfortconnect.utils

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

/** [painter] drawn through [colorFilter], as the checkout's image placeholders are tinted. */
fun tintedPainter(painter: Painter, colorFilter: ColorFilter?): Painter = object : Painter() {
    override val intrinsicSize: Size get() = painter.intrinsicSize

    override fun DrawScope.onDraw() {
        // The wrapped painter fills this scope's full size, so any scaling comes from the caller.
        with(painter) { draw(size, colorFilter = colorFilter) }
    }
}
