/*
 * Builds a focus callback that stores the second drop-off focus flag in shared state, then
 * forwards it to an optional listener.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal fun SecondDropOffFocusChangeHandler(
    isDropOff2Focused: MutableState<Boolean>,
    onFocusChangedSecondDropOff: ((Boolean) -> Unit)?
): (Boolean) -> Unit = { focused ->
    isDropOff2Focused.value = focused
    onFocusChangedSecondDropOff?.invoke(focused)
}
