package com.ralrivio.ngp.car_ride_ui.util.helper

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

/**
 * Lays the spanned text out in a box of a fixed width (in dp), whatever the text's own width, so
 * labels such as fares line up in columns; the text is drawn from the box's start, in [color] when
 * one is given and in the paint's colour otherwise.
 */
class FixedWidthSpan(private val widthDp: Int, private val color: Int?) : ReplacementSpan() {

    private val widthPx: Int get() = (widthDp * Resources.getSystem().displayMetrics.density).roundToInt()

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        fm?.let {
            val metrics = paint.fontMetricsInt
            it.ascent = metrics.ascent
            it.descent = metrics.descent
            it.top = metrics.top
            it.bottom = metrics.bottom
        }
        return widthPx
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint,
    ) {
        if (text == null) return
        val previous = paint.color
        color?.let { paint.color = it }
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        paint.color = previous
    }
}
