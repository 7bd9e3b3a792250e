/*
 * Draws a looping shimmer clipped to a rounded rectangle: the fill blends between two colors while
 * two slanted glint bands slide across. One ValueAnimator moves a shared progress between 0 and 1,
 * and a main-thread Handler reverses it after animationDelay; each update triggers a redraw.
 * onBoundsChange builds the clip and glint paths, and play and stop start and halt the cycle.
 */
package com.ralrivio.ngp.car_ride_ui.ui.custom.view

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.fullstory.instrumentation.FSDraw

internal class PromoShimmerDrawable(
    @ColorInt private val backgroundStartColor: Int,
    @ColorInt private val backgroundEndColor: Int,
    @ColorInt private val glint1Color: Int,
    @ColorInt private val glint2Color: Int,
    private val cornerRadius: Float = 0f,
    private val animationDuration: Long = 500L,
    private val animationDelay: Long = 1500L,
) : Drawable(),
    FSDraw {

    /**
     * Used only for the two glints; the background fill bypasses it, so alpha, color filter and
     * tint change only the glints.
     */
    private val paint = Paint()
    private val clipPath = Path()
    private val glintPath1 = Path()
    private val glintPath2 = Path()

    private var isPlaying: Boolean = false

    /**
     * Negative start x of the glints, so they begin outside the left edge; the sweep covers the
     * width plus its magnitude.
     */
    private var glintOffset: Float = 0f
    private var progress: Float = 0f

    private var size = Rect()
    private var ascending = true
    private val handler = Handler(Looper.getMainLooper())
    private val colorEvaluator = ArgbEvaluator()

    private val transformAnimator: ValueAnimator = ValueAnimator().also { valueAnimator ->
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener {
            this@PromoShimmerDrawable.progress = it.animatedValue as Float

            // A run's final update reports its end value exactly, which schedules one reversal
            // after animationDelay.
            if ((ascending && progress == 1f) || (!ascending && progress == 0f)) {
                handler.postDelayed({
                    // Checked again because stop may be called during the delay.
                    if (isPlaying) {
                        ascending = !ascending
                        if (ascending) {
                            valueAnimator.setFloatValues(0f, 1f)
                        } else {
                            valueAnimator.setFloatValues(1f, 0f)
                        }
                        valueAnimator.start()
                    }
                }, animationDelay)
            }

            invalidateSelf()
        }
    }

    override fun draw(canvas: Canvas) {
        // Nothing is drawn while stopped, including before the first play.
        if (!isPlaying) return

        val currentBackgroundColor = colorEvaluator.evaluate(
            progress,
            backgroundStartColor,
            backgroundEndColor,
        ) as Int

        // The clip and the translation are undone in finally blocks, so the caller's canvas state
        // is restored even if drawing throws.
        val clipCount = canvas.save()
        canvas.clipPath(clipPath)

        try {
            canvas.drawColor(currentBackgroundColor)

            // Example: width 300 and height 100 give glintOffset -120. Progress 1 then shifts the
            // glints 420 px, so the first band moves from -120..-37 to 300..383, just past the
            // right edge.
            val glintDx = progress * (size.width() - glintOffset)
            val glintCount = canvas.save()
            canvas.translate(glintDx, 0f)

            try {
                paint.color = glint1Color
                canvas.drawPath(glintPath1, paint)

                paint.color = glint2Color
                canvas.drawPath(glintPath2, paint)
            } finally {
                canvas.restoreToCount(glintCount)
            }
        } finally {
            canvas.restoreToCount(clipCount)
        }
    }

    private fun recalculateClipShape() {
        val rect = RectF(size)
        clipPath.rewind()
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
    }

    private fun recalculateGlint() {
        val width = size.height().toFloat()

        glintOffset = -width * 1.2F

        val gap = width / 2
        val glintWidth = width / 3
        val shortGlintWidth = width / 5
        // Example: height 100 gives glintOffset -120, band widths 33.3 and 20, gap 50 and gap2
        // -60, so both bands start left of x 0.
        val gap2 = (width * 0.6F) + glintOffset

        // Each band is a parallelogram leaning right: its bottom edge starts at the offset, and
        // its top edge is shifted right by glintWidth.
        glintPath1.apply {
            rewind()
            moveTo(glintOffset, width)
            lineTo(glintOffset + glintWidth, 0f)
            lineTo(glintOffset + glintWidth + gap, 0f)
            lineTo(glintOffset + gap, width)
            close()
        }

        glintPath2.apply {
            rewind()
            moveTo(gap2, width)
            lineTo(gap2 + glintWidth, 0f)
            lineTo(gap2 + glintWidth + shortGlintWidth, 0f)
            lineTo(gap2 + shortGlintWidth, width)
            close()
        }
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        size = bounds
        recalculateClipShape()
        recalculateGlint()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun setTintList(tint: ColorStateList?) {
        // A null tint clears the filter. Otherwise the tint's default color is composited over the
        // glints, replacing any earlier color filter.
        paint.colorFilter = tint?.let {
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                it.defaultColor,
                BlendModeCompat.SRC_ATOP,
            )
        }
        invalidateSelf()
    }

    fun play() {
        if (isPlaying) return
        this.isPlaying = true
        this.ascending = true
        this.transformAnimator.setFloatValues(0F, 1F)
        this.transformAnimator.duration = animationDuration
        this.transformAnimator.start()
    }

    fun stop() {
        if (!isPlaying) return
        this.isPlaying = false
        // Pausing keeps the animator's position; the next play resets its values and restarts from
        // 0.
        this.transformAnimator.pause()
        // Drops any delayed reversal still pending on this drawable's handler.
        handler.removeCallbacksAndMessages(null)
    }
}
