/*
 * Counts down in one-second ticks and, when time runs out, stops the ripple animation on the given
 * searching fragment.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import android.os.CountDownTimer

class SearchingCountDownTimer(millisInFuture: Long, private val fragment: SearchingFragment) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        // Stop the ripple animation
        fragment.mapRipple.stopRippleMapAnimation()
    }
}
