/*
 * Callback that moves input focus to the first drop-off field through its FocusRequester.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.compose.ui.focus.FocusRequester

internal class RequestFocusFirstDropOff(
    private val focusRequesterFirstDropOff: FocusRequester,
) : () -> Unit {
    override fun invoke() {
        focusRequesterFirstDropOff.requestFocus()
    }
}
