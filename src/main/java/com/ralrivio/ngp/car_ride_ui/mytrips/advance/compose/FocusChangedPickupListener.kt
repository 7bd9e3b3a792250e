/*
 * Focus callback for the pick-up field. It first stores the new focus flag in shared Compose
 * state, then forwards it to the optional outer listener.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.compose.runtime.MutableState

internal class FocusChangedPickupListener(
    private val isPickupFocused: MutableState<Boolean>,
    private val onFocusChangedPickup: ((Boolean) -> Unit)?
) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) {
        isPickupFocused.value = focused
        // When no listener is given, only the state is updated.
        onFocusChangedPickup?.invoke(focused)
    }
}
