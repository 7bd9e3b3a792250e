/*
 * Composable content that runs the fragment's header renderer and then its body renderer.
 */
package com.ralrivio.taxi_ui.ridelanding

import androidx.compose.runtime.Composable

fun MotionLayoutContentSecond(fragment: RideLandingFragment): @Composable () -> Unit = {
    fragment.callHeaderRideLandingScreen()
    fragment.callBodyRideLandingScreen()
}
