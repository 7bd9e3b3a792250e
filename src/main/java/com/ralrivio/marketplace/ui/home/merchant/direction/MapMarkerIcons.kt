/*
 * Draws the direction map's marker bitmaps in code, sizing them in density-independent pixels
 * through dpToPx.
 */
package com.ralrivio.marketplace.ui.home.merchant.direction

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue

/** The direction map's markers, drawn in code: the user's position as a dot, the merchant as a label with its name. */
object MapMarkerIcons {
    /**
     * Truncates toward zero: 20 dp at a density of 2.625 gives 52.5, which is returned as 52.
     */
    fun dpToPx(dp: Float, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    fun userLocationIcon(context: Context): Bitmap? {
        val size = dpToPx(20f, context)
        return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).also { bitmap ->
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            Canvas(bitmap).apply {
                paint.color = Color.WHITE
                // The outer circle fills the square, and the inner one drawn after it leaves a
                // ring of size/6, for example radii 26 and about 17.3 for a 52 px icon.
                drawCircle(size / 2f, size / 2f, size / 2f, paint)
                paint.color = Color.rgb(33, 118, 210)
                drawCircle(size / 2f, size / 2f, size / 3f, paint)
            }
        }
    }

    fun merchantMarkerIcon(context: Context, title: String): Bitmap? {
        val padding = dpToPx(8f, context)
        val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = dpToPx(14f, context).toFloat()
        }
        // ascent is negative, so descent minus ascent is the full line height; padding is added on
        // both sides of each axis.
        val width = text.measureText(title).toInt() + 2 * padding
        val height = (text.descent() - text.ascent()).toInt() + 2 * padding
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bitmap ->
            Canvas(bitmap).apply {
                drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), padding.toFloat(), padding.toFloat(),
                    Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(194, 148, 56) })
                // Putting the baseline at padding minus ascent places the top of the text exactly
                // padding below the bitmap's top edge.
                drawText(title, padding.toFloat(), padding - text.ascent(), text)
            }
        }
    }
}
