package com.ralrivio.ngp.car_ride_ui.util

import android.animation.ValueAnimator
import com.google.android.gms.maps.model.Polyline

data class AnimationHandle(val polyline: Polyline?, val animator: ValueAnimator) {
    /**
     * Stops the animator before removing the line it may still update. polyline may be null.
     */
    fun dispose() {
        animator.cancel()
        polyline?.remove()
    }
}
