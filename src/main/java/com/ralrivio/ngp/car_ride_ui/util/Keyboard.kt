package com.ralrivio.ngp.car_ride_ui.util

object Keyboard {
    // Duration of the expansion transition
    const val EXPANSION_TRANSITION_DURATION = 200
}
