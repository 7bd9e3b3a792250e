/*
 * A second string callback that takes text and ignores it.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

internal object IgnoredStringCallbackTwo : (String) -> Unit {
    override fun invoke(text: String) {}
}
