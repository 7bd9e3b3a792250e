/*
 * Returns true only when the lifecycle is RESUMED, because STARTED and CREATED rank below it.
 */
package com.ralrivio.ngp.car_ride_ui.util.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

fun Fragment.isAtLeastResume(): Boolean {
    return this.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
}
