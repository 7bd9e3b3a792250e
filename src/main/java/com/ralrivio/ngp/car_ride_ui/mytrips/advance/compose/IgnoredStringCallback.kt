/*
 * String callback that accepts any text and discards it.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

internal object IgnoredStringCallback : (String) -> Unit {
    override fun invoke(text: String) {}
}
