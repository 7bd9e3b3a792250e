/*
 * Returns an action that uses the given FocusManager to clear focus, forcing the clear.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.compose.ui.focus.FocusManager

@Suppress("FunctionName")
internal fun FocusClearAction(focusManager: FocusManager): () -> Unit = {
    focusManager.clearFocus(force = true)
}
