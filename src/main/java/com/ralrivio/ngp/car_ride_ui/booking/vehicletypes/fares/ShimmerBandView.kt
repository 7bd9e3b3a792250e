package com.ralrivio.ngp.car_ride_ui.booking.vehicletypes.fares

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.ralrivio.ngp.car_ride_ui.R
import kotlin.math.max

/**
 * A lightweight, non-interactive “shimmer” overlay view.
 * - Draws a moving gradient band over the full view bounds.
 */
class ShimmerBandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    // --- Appearance ---
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val matrix = Matrix()

    // Gradient band width relative to view width (0.35 ~ 35%).
    var bandWidthFraction: Float = 0.35f
    private var bandWidth = 0f

    // Minimum band size in pixels to avoid too thin shimmer on small views.
    var minBandPx: Int = (48 * resources.displayMetrics.density).toInt()

    // Opacity of the shimmer overlay.
    var baseAlpha: Float = 0.9f

    // Animation duration for one sweep (ms).
    var durationMs: Long = 1300L

    // Rotation angle in degrees.
    var angleDeg: Float = 0f

    // --- Runtime ---
    private var gradient: LinearGradient? = null
    private var anim: ValueAnimator? = null
    private var offsetX = 0f

    init {
        // This lets onDraw run for a view that has no background.
        setWillNotDraw(false)
        // We don't want to block touches or clicks.
        isClickable = false
        isFocusable = false
        // Hardware layer for smoother animation.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        // baseAlpha and angleDeg are applied only here, so setting them later has no effect on
        // alpha or rotation.
        alpha = baseAlpha
        // View rotation.
        rotation = angleDeg
    }

    // Stop the animation when the view is detached.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This stops the update listener from invalidating a view that is off screen.
        stopShimmer()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until a non-zero size has built the gradient.
        gradient?.let {
            // Shift the gradient horizontally to simulate a sweep.
            matrix.reset()
            matrix.setTranslate(offsetX, 0f)
            it.setLocalMatrix(matrix)
            // Draw a full-bounds rect filled by the transient gradient alpha.
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            // On a 1080 px wide view the band is 0.35 × 1080 = 378 px. On a 100 px view at density
            // 2 it takes the 96 px minimum instead of 35 px.
            bandWidth = max(minBandPx.toFloat(), w * bandWidthFraction)
            val white = ContextCompat.getColor(context, R.color.white)

            // Build a 3-stop horizontal gradient (transparent -> peak -> transparent).
            val transparent = ColorUtils.setAlphaComponent(white, 0)
            // Peak at 60% alpha.
            val peak = ColorUtils.setAlphaComponent(white, 153)
            gradient = LinearGradient(
                0f, 0f, bandWidth, 0f,
                intArrayOf(transparent, peak, transparent),
                floatArrayOf(0f, 0.5f, 1f),
                Shader.TileMode.CLAMP
            )
            // CLAMP spreads the end stops, which are transparent, past both band edges, so only
            // the band itself shows wherever the shader is shifted.
            paint.shader = gradient
            // Reset starting position off-screen to the left.
            offsetX = -bandWidth
            invalidate()
        }
    }

    fun startShimmer() {
        // Before the first layout the width is 0 and bandWidth is not computed yet, so the start
        // is retried after a later frame.
        if (width == 0 || height == 0) {
            post { startShimmer() }
            return
        }
        // Stopping first means repeated calls never leave two animators driving offsetX.
        stopShimmer()
        // Animate the gradient sliding left to right across the view.
        anim = ValueAnimator.ofFloat(-bandWidth, width + bandWidth).apply {
            duration = durationMs
            interpolator = LinearInterpolator()
            // Each cycle runs from -bandWidth to width + bandWidth, so the band starts and ends
            // fully outside the view. For 1080 px and 378 px that is -378 to 1458.
            repeatCount = ValueAnimator.INFINITE

            addUpdateListener {
                offsetX = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    // Cancel the animation and reset the band off-screen.
    fun stopShimmer() {
        anim?.cancel()
        anim?.removeAllUpdateListeners()
        anim = null
        offsetX = -bandWidth
        invalidate()
    }
}
