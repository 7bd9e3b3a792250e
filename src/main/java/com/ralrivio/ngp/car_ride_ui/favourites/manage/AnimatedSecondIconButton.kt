/*
 * Has the same shape as the first-button wrapper: it accepts the AnimatedVisibilityScope argument
 * and calls the wrapped second button with that scope as its receiver.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal class AnimatedSecondIconButton(
    private val secondIconButton: @Composable () -> Unit,
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        with(animatedVisibilityScope) {
            secondIconButton()
        }
    }
}
