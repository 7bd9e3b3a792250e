package com.ralrivio.core.util.mapripple

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng

/** Where a [MapRipple] draws: the map and the centre its rings spread from. */
class GMapRipple(val map: GoogleMap, val center: LatLng)

/**
 * Rings that spread out from a point on a Google map and fade as they grow (the searching screen's "looking for a
 * driver" pulse around the pickup). [withNumberOfRipples] rings, evenly staggered over one [withDuration] cycle,
 * each growing from the centre to [withDistance] metres. The animation stops with the fragment's view.
 */
class MapRipple(private val fragment: Fragment) {
    private var numberOfRipples = 1
    private var distanceMeters = 2000f
    private var durationMillis = 4000L
    @ColorInt private var fillColor = Color.argb(64, 0, 0, 0)
    private var ripple: GMapRipple? = null
    private val circles = mutableListOf<Circle>()
    private val animators = mutableListOf<ValueAnimator>()

    fun withNumberOfRipples(count: Int) = apply { numberOfRipples = count.coerceIn(1, 4) }
    fun withDistance(meters: Float) = apply { distanceMeters = meters }
    fun withDuration(millis: Long) = apply { durationMillis = millis }
    fun withFillColor(@ColorInt color: Int) = apply { fillColor = color }

    fun setRipple(ripple: GMapRipple) {
        stopRippleMapAnimation()
        this.ripple = ripple
    }

    val isAnimationRunning: Boolean get() = animators.isNotEmpty()

    fun startRippleMapAnimation() {
        val target = ripple ?: return
        if (isAnimationRunning) return
        val alpha = Color.alpha(fillColor)
        repeat(numberOfRipples) { index ->
            val circle = target.map.addCircle(
                CircleOptions().center(target.center).radius(0.0).strokeWidth(0f).fillColor(fillColor)
            ) ?: return@repeat
            circles += circle
            animators += ValueAnimator.ofFloat(0f, 1f).apply {
                duration = durationMillis
                startDelay = durationMillis * index / numberOfRipples
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener {
                    val fraction = it.animatedValue as Float
                    circle.radius = (distanceMeters * fraction).toDouble()
                    circle.fillColor = Color.argb(
                        (alpha * (1f - fraction)).toInt(), Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor)
                    )
                }
                start()
            }
        }
        fragment.viewLifecycleOwnerLiveData.value?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = stopRippleMapAnimation()
        })
    }

    fun stopRippleMapAnimation() {
        animators.forEach { it.cancel() }
        animators.clear()
        circles.forEach { it.remove() }
        circles.clear()
    }
}
