/*
 * Composable lambda that emits the fragment's ride landing header first and then its body, in that
 * composition order.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import androidx.compose.runtime.Composable

import unnamed.MotionScope

class MotionLayoutContent(
    private val scope: MotionScope,
    private val fragment: RideLandingFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        fragment.HeaderRideLandingScreen()
        fragment.BodyRideLandingScreen()
    }
}
