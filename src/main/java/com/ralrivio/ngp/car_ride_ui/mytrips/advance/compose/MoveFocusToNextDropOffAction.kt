/*
 * Returns an action that moves focus to the second drop-off field when there are two drop-offs,
 * and otherwise forcibly clears focus to end field entry.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

@Suppress("FunctionName")
internal fun MoveFocusToNextDropOffAction(
    isTwoDropOff: Boolean,
    focusRequesterSecondDropOff: FocusRequester,
    focusManager: FocusManager
): () -> Unit = {
    if (isTwoDropOff) {
        focusRequesterSecondDropOff.requestFocus()
    } else {
        focusManager.clearFocus(force = true)
    }
}
