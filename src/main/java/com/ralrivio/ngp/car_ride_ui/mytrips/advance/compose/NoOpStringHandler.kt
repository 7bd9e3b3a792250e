/*
 * Returns a string callback that does nothing with its argument.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

@Suppress("FunctionName")
internal fun NoOpStringHandler(): (String) -> Unit = {}
