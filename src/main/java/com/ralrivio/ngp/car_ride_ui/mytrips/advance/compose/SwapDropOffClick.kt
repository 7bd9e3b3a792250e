/*
 * Click callback that simply forwards to the supplied swap drop-off action.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

internal class SwapDropOffClick(
    private val onSwapDropOff: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onSwapDropOff()
    }
}
