/*
 * Builds a focus callback that stores the first drop-off focus flag in shared state, then forwards
 * it to an optional listener.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal fun FirstDropOffFocusChangeHandler(
    isDropOff1Focused: MutableState<Boolean>,
    onFocusChangedFirstDropOff: ((Boolean) -> Unit)?
): (Boolean) -> Unit = { focused ->
    isDropOff1Focused.value = focused
    onFocusChangedFirstDropOff?.invoke(focused)
}
