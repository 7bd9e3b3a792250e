package com.ralrivio.ngp.car_ride_ui.util

import android.animation.ValueAnimator
import com.google.android.gms.maps.model.Polyline

data class AnimationHandle(val polyline: Polyline?, val animator: ValueAnimator, val outerPolyline: Polyline? = null) {
    /**
     * Stops the animator before removing the lines it may still update. Either line may be null.
     */
    fun dispose() {
        animator.cancel()
        polyline?.remove()
        outerPolyline?.remove()
    }
}
