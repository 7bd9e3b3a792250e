/*
 * Decodes an encoded route, thins its points and draws it on a GoogleMap as up to two stacked
 * polylines, outer first and then inner, which either grow point by point under a ValueAnimator or
 * appear whole. The route's bounds set a camera move sized to the screen width and a fraction of
 * its height. A one-shot camera-idle listener then fills in the full route. The polylines and
 * animator are returned in an AnimationHandle, which the next call takes as previousHandle and
 * disposes.
 */
package com.ralrivio.ngp.car_ride_ui.util

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.animation.PathInterpolator
import com.ralrivio.core.config.model.PolyLineConfig
import com.ralrivio.core.extensions.dpToPixels
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/** Utility class for drawing polylines on Google Maps v2 */
object PolylineUtils {

  /**
   * Downsamples the list of points by keeping one point every [step] elements.
   * Always keeps the first and last points.
   */
  fun downsampleEveryNth(points: List<LatLng>, step: Int): List<LatLng> {
    // Lists of one or two points and steps of 0, 1 or negative come back as the same list.
    if (points.size <= 2 || step <= 1) return points
    val out = ArrayList<LatLng>(points.size / step + 2)
    // For example, 8 points with step 3 keep indices 0, 3 and 6, and index 7 is appended below.
    for (i in points.indices step step) {
      out.add(points[i])
    }
    // LatLng compares by value, so with 7 points and step 3 the kept index 6 is already the last
    // point and nothing is appended.
    if (out.last() != points.last()) {
      out.add(points.last())
    }
    return out
  }

  /**
   * Draws the route animated, with a duration of route length / meters-per-second
   * clamped to the min/max duration.
   * If animation is off, the full route is drawn at once.
   */
  suspend fun drawAnimatedRouteWithConfig(
    context: Context,
    map: GoogleMap?,
    encodedPath: String?,
    config: PolyLineConfig?,
    screenWidth: Int,
    screenHeight: Int,
    paddingPx: Int,
    heightRatio: Float = 0.8f,
    downSampleStep: Int = 2,
    previousHandle: AnimationHandle? = null
  ): AnimationHandle? {
    // A null result means nothing was drawn and previousHandle was left untouched.
    if (map == null || encodedPath.isNullOrEmpty()) return null

    // Decoding and bounds building run off the main thread, while the polyline and camera calls
    // stay on the caller's context.
    val decodedPoints = withContext(Dispatchers.Default) { PolyUtil.decode(encodedPath) }
    if (decodedPoints.isEmpty()) return null

    val points = downsampleEveryNth(decodedPoints, downSampleStep)

    val bounds = withContext(Dispatchers.Default) {
      val b = LatLngBounds.Builder()
      points.forEach { b.include(it) }
      b.build()
    }

    // The old handle is disposed only after decoding succeeds, just before the new lines are
    // added.
    previousHandle?.dispose()

    val outer = config?.outerStroke
    val inner = config?.innerStroke

    // Each stroke starts with only the first point, so it can grow from there, and a missing
    // config or stroke draws no line for it.
    val outerPolyline = outer?.let {
      map.addPolyline(
        PolylineOptions().add(points.first())
          .width(dpToPixels(it.width.toFloat(), context).toFloat())
          .color(Color.parseColor(it.colorHex ?: "#000000"))
          .geodesic(false)
      )
    }

    val innerPolyline = inner?.let {
      map.addPolyline(
        PolylineOptions().add(points.first())
          .width(dpToPixels(it.width.toFloat(), context).toFloat())
          .color(Color.parseColor(it.colorHex ?: "#000000"))
          .geodesic(false)
      )
    }

    val anim = config?.animateConfig
    val animator = if (anim?.animated == true) {
      val metersPerSec = anim.metersPerSecond
      val totalMeters = SphericalUtil.computeLength(points)
      val calcSeconds = totalMeters / metersPerSec
      // For example, 3000 m at 10 m/s gives 300 s, which a 5 s maximum clamps to 5 s, or 5000 ms.
      val durationSeconds = calcSeconds.coerceIn(anim.minDuration, anim.maxDuration)

      ValueAnimator.ofInt(1, points.size).apply {
        duration = (durationSeconds * 1000).toLong()
        interpolator = PathInterpolator(0.4f, 0f, 0.2f, 1f)
        addUpdateListener {
          val idx = it.animatedValue as Int
          // The value runs from 1 to points.size, so the line always shows at least the first
          // point and ends on the whole route.
          val animatedPoints = points.subList(0, idx)
          outerPolyline?.points = animatedPoints
          innerPolyline?.points = animatedPoints
        }
        start()
      }
    } else {
      outerPolyline?.points = points
      innerPolyline?.points = points
      null
    }

    val targetHeight = (screenHeight * heightRatio).toInt()

    // Both sides must exceed twice the padding. For example, 1080 by 2000 × 0.8 = 1600 with 100 px
    // padding passes.
    if (screenWidth <= paddingPx * 2 || targetHeight <= paddingPx * 2) {
      Timber.tag("PolylineUtils").w(
        "Skipping route camera animation due to invalid dimensions " +
          "width=$screenWidth height=$targetHeight padding=$paddingPx"
      )
    } else {
      map.animateCamera(
        CameraUpdateFactory.newLatLngBounds(
          bounds,
          screenWidth,
          targetHeight,
          paddingPx
        )
      )
    }

    // Once the camera settles, the full route is set and the listener clears itself, so it fires
    // once.
    map.setOnCameraIdleListener {
      outerPolyline?.points = points
      innerPolyline?.points = points
      map.setOnCameraIdleListener(null)
    }

    // Without animation, the handle still gets a non-null, already cancelled animator.
    return AnimationHandle(polyline = innerPolyline ?: outerPolyline, animator = animator ?: ValueAnimator().apply { cancel() }, outerPolyline = outerPolyline)
  }
}
